package com.jalmevia.louisville;

/**
 * A class providing access to the application specific resources.
 */
public final class Manifest {

    /**
     * A class providing access to the application specific permissions.
     */
    public static final class permission {

        /**
         * The permission which is required for receiving C2D messaging.
         */
        public static final String C2D_MESSAGE = "com.jalmevia.louisville.permission.C2D_MESSAGE";
    }
}
