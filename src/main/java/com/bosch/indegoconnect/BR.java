package com.bosch.indegoconnect;

/**
 * Ids of the variables the app's layouts declare, as the binding classes pass them to setVariable.
 */
public class BR {
    public static final int _all = 0;
    public static final int presenter = 1;
    public static final int viewModel = 2;
}
