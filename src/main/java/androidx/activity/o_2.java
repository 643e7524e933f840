package androidx.activity;

import java.util.ArrayList;

/**
 * Lists the splash and the brand picker share: c holds the brand names, d the ACLOCAL.db remote
 * ids of the picked special brand. The billing client takes an instance as its caller.
 */
public final class o_2 {
    public static ArrayList<String> c;
    public static ArrayList<String> d;
}
