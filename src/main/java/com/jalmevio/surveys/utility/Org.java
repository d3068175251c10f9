/*
 * Declares two fixed integer identifiers as public static constants.
 */
package com.jalmevio.surveys.utility;

public class Org {

    public static final int FARMER_SERVICES_MASTER_ACCOUNT = 42;
    public static final int QUANTITATIVE_ENGINEERING_DESIGN = 418;
}
