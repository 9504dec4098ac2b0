/*
 * Declares an empty utility class with no fields or methods.
 */
package next.smart.aijump.tools;

public class ExcelTools {}
