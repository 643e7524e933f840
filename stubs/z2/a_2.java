// Stand-in for Play Billing's AcknowledgePurchaseParams (not served by any registry); only the members this app calls.
package z2;

public final class a_2 {
    // Purchase token
    public String a;
}
