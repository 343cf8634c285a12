package com.proyecto.libroinmersiones;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
