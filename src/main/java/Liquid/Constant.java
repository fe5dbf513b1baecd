/*
 * Holds package-visible static byte values: mRow is 8, mColumn is 10.
 */
package Liquid;

public class Constant{
    static byte mRow = 8;
    static byte mColumn = 10;
}
