package androidx.activity;

import java.util.ArrayList;

/**
 * Lists the splash and the brand picker share: the brand names, and the ACLOCAL.db remote
 * ids of the picked special brand. The billing client takes an instance as its caller.
 */
public final class BrandLists {
    public static ArrayList<String> brandNames;
    public static ArrayList<String> remoteIds;
}
