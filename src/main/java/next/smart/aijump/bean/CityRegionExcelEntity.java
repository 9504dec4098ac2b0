/*
 * Declares an empty bean type with no fields or methods.
 */
package next.smart.aijump.bean;

public class CityRegionExcelEntity {
}
