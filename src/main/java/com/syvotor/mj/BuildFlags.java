/*
 * Holds the ENABLE_LOG build switch as a final compile-time constant, set to false.
 */
package com.syvotor.mj;

public final class BuildFlags {
    
    public final static boolean ENABLE_LOG = false;
    
}
