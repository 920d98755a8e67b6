/*
 * BillingManager.purchaseStateChanged stores only PURCHASED, but forwards every value to the
 * observer.
 */
package unnamed;

/**
 * The state the market reports for a purchased item.
 */
public enum PurchaseState
{
	PURCHASED, CANCELED, REFUNDED
}
