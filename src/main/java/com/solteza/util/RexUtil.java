/*
 * Declares an empty public class with no fields or methods.
 */
package com.solteza.util;

public class RexUtil {
}
