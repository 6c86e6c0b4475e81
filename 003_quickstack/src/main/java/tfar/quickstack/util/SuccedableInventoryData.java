/*
 * Pairs whether an inventory transfer succeeded with how many items it moved.
 */
package tfar.quickstack.util;

public record SuccedableInventoryData(boolean success, int itemsMoved) {
}
