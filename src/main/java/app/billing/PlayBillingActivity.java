/*
 * Runs Google Play subscription billing for an activity. It binds to the Play Store billing
 * service through a BillingClientWrapper, queries details for two subscription ids when the
 * service supports it, queries existing subscriptions, starts the purchase screen and records
 * premium status. onCreate builds the wrapper and starts the connection; the setup callback then
 * runs the queries, and launchPurchaseFlow later reads the productDetails map to build a buy
 * request. The two subscription ids are static, so all instances share them, and a JSON config in
 * shared preferences can replace them. Subclasses must implement onEntitlementChanged, which runs
 * after each purchase is handled, and may override onProductDetailsLoaded.
 */
package app.billing;

import consent.ConsentFailureListener;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.click.BaseActivity;

import billingcore.BillingClientWrapper;
import billingcore.BillingEventFactory;
import billingcore.BillingServiceConnection;
import billingcore.BillingStateListener;
import billingcore.BroadcastManager;
import billingcore.BuyIntentTask;
import billingcore.LegacyBuyIntentTask;
import billingcore.ProductDetails;
import billingcore.ProductDetailsQuery;
import billingcore.ProductDetailsQueryTask;
import billingcore.ProductDetailsTimeoutTask;
import billingcore.PurchaseFlowParams;
import billingcore.PurchasesQueryTask;
import billingcore.PurchasesTimeoutTask;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ConfigApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


import org.json.JSONArray;
import org.json.JSONObject;

import products.ProductDetailsCallback;

/**
 * Among the methods shown, only onCreate, onResume and onProductDetailsLoaded can be overridden;
 * teardown, connection, purchase, query and price methods are final, so subclasses keep the same
 * billing lifecycle.
 */
public abstract class PlayBillingActivity extends BaseActivity{
    /**
     * Assigned in onCreate; every other method here that uses it, except launchPurchaseFlow,
     * dereferences it without a null check, so they must not run before onCreate.
     */
    public BillingClientWrapper billingClient;
    /**
     * Written with postValue, so it can be set from any thread: true after a successful setup and
     * false on each disconnect; observers see only the latest value.
     */
    public final MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    /**
     * Raw map from product id to ProductDetails; launchPurchaseFlow, getFormattedPrice and
     * getBillingPeriod look entries up by id, and an empty map makes the two getters return an
     * empty string.
     */
    public final HashMap productDetails = new HashMap<>();
    /**
     * Static, so every instance of every subclass shares this id; onCreate may overwrite it from
     * config and restores this literal if the config entry is null.
     */
    public static String weeklySubSku = "weekly_sub";
    /**
     * Paired with weeklySubSku: config element 1 supplies this id and element 0 the weekly one.
     */
    public static String annualSubSku = "annual_sub";
    /**
     * Counts reconnect attempts made from onDisconnected; it is capped at 3, and nothing in this
     * class resets it, so the cap covers the activity's whole life.
     */
    public int retryCount = 0;
    public final ConsentFailureListener sessionTracker = new ConsentFailureListener();
    /**
     * Passed to the BillingClientWrapper in onCreate as its purchase update listener; it is
     * constructed with this activity.
     */
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.activity.BrandLists activityResultCaller = new androidx.activity.BrandLists();
        PurchaseUpdateListener listener = purchaseListener;
        // The wrapper needs a listener, so a null one fails before the wrapper is built.
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The wrapper must exist before startBillingConnection, which reads its state at once.
        billingClient = new BillingClientWrapper(activityResultCaller, this, listener);

        // The connection starts before the saved ids are read below; onSetupFinished reads the
        // static ids when it fires, so only a setup finishing after onCreate returns is sure to
        // see config ids, while the already-ready path calls it at once with whatever the statics
        // hold.
        startBillingConnection();

        Gson mapper = new Gson();
        // Reads the JSON list saved under key config in the private config_app preferences; a
        // missing entry gives the empty default, which Gson parses to null, ending in the Invalid
        // or empty branch.
        String jsonConfig = getSharedPreferences("config_app", Context.MODE_PRIVATE).getString("config", "");
        // ConfigAppListType supplies the Type that Gson needs to build a generic List of
        // ConfigApp.
        Type type = new ConfigAppListType().getType();
        List<ConfigApp> listSku;
        // Malformed JSON is logged and treated like a missing list, so the current ids stay in
        // place.
        try {
            listSku = (List<ConfigApp>) mapper.fromJson(jsonConfig, type);
        } catch (JsonSyntaxException e) {
            Log.e("PlayBillingHelper", "Error parsing JSON: " + e.getMessage());
            e.printStackTrace();
            listSku = null;
        }

        if (listSku != null && !listSku.isEmpty()) {
            // Position matters: element 0 becomes the weekly id and element 1 the annual id; extra
            // elements are ignored, and a single element changes neither, so one entry keeps both
            // current values.
            if (listSku.size() >= 2) {
                weeklySubSku = listSku.get(0).sku;
                annualSubSku = listSku.get(1).sku;
            } else {
                Log.e("PlayBillingHelper", "Insufficient elements in the listSku");
            }
        } else {
            Log.e("PlayBillingHelper", "Invalid or empty listSku");
        }

        // A config element whose sku is null would otherwise leave a null id, which
        // onSetupFinished would reject with the Product id must be provided exception.
        if (weeklySubSku == null) {
            weeklySubSku = "weekly_sub";
        }

        if (annualSubSku == null) {
            annualSubSku = "annual_sub";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Teardown runs in a fixed order: log, unregister receivers, detach the connection
        // listener, unbind, then stop the executor; being final, subclasses cannot skip it.
        super.onDestroy();
        billingClient.logApiSuccess(BillingEventFactory.success(12));
        try {
            try {
                // A wrapper without a broadcastManager skips receiver cleanup and goes straight to
                // the connection.
                BroadcastManager broadcastManager = billingClient.broadcastManager;
                if (broadcastManager != null) {
                    // Both receivers are unregistered against the manager's own context.
                    broadcastManager.purchasesReceiver.unregister(broadcastManager.context);
                    broadcastManager.alternativeReceiver.unregister(broadcastManager.context);
                }
                if (billingClient.serviceConnection != null) {
                    BillingServiceConnection connection = billingClient.serviceConnection;
                    // Both fields change inside connection.lock, so any code that also holds that
                    // lock sees listener and disconnected updated together.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                // unbindService runs only when both the connection and a service are present, and
                // the connection field is cleared only in that case; the service is cleared
                // regardless.
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    billingClient.context.unbindService(billingClient.serviceConnection);
                    billingClient.serviceConnection = null;
                }
                billingClient.service = null;
                ExecutorService executorService = billingClient.executorService;
                if (executorService != null) {
                    // shutdownNow drops queued tasks and interrupts running ones; nulling the
                    // field keeps a second pass from touching it.
                    executorService.shutdownNow();
                    billingClient.executorService = null;
                }
            } catch (Exception e) {
                // Any teardown exception is logged and swallowed, so onDestroy always finishes.
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            }
        } finally {
            // Runs even after an exception; once clientState is 3, startBillingConnection refuses
            // to bind, so this wrapper cannot be reconnected.
            billingClient.clientState = 3;
        }
        Log.d("PlayBillingHelper", "onDestroy");
    }

    /**
     * Starts or reuses the billing connection and reports each outcome through the listener built
     * here: the already-ready path and each failure path call onSetupFinished directly, while a
     * successful bind returns without calling it, having passed the listener to the new
     * BillingServiceConnection.
     */
    public final void startBillingConnection() {
        BillingStateListener stateListener = new BillingStateListener() {
            @Override
            public void onSetupFinished(final BillingResult result) {
                // Only a zero value in result.a starts the queries; any other value is just logged
                // in the else branch.
                if (result.a == 0) {
                    // postValue is needed if this callback arrives off the main thread, since
                    // setValue would then throw.
                    connectionState.postValue(true);
                    ArrayList list = new ArrayList();
                    // Annual id first, then weekly; both are queried with product type subs.
                    list.add(PlayBillingActivity.annualSubSku);
                    list.add(PlayBillingActivity.weeklySubSku);

                    ArrayList<ProductDetailsQuery.Product> products = new ArrayList<>();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String productId = (String) it.next();
                        ProductDetailsQuery.Product.Builder productBuilder = new ProductDetailsQuery.Product.Builder();
                        productBuilder.productId = productId;
                        productBuilder.productType = "subs";
                        // A null id here means a static id was null when the callback ran, and the
                        // exception aborts the whole callback, including the purchase query.
                        if (productBuilder.productId == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        products.add(new ProductDetailsQuery.Product(productBuilder));
                    }
                    ProductDetailsQuery.Builder queryBuilder = new ProductDetailsQuery.Builder();

                    if (products.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }

                    // Collects product types other than play_pass_subs; more than one distinct
                    // type rejects the query. Both entries here are subs, so the set has size 1.
                    HashSet hashSet = new HashSet();
                    Iterator it2 = products.iterator();
                    while (it2.hasNext()) {
                        ProductDetailsQuery.Product product = (ProductDetailsQuery.Product) it2.next();
                        if (!"play_pass_subs".equals(product.productType)) {
                            hashSet.add(product.productType);
                        }
                    }
                    if (hashSet.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    queryBuilder.productList = zzai.zzj(products);
                    ProductDetailsQuery query = new ProductDetailsQuery(queryBuilder);

                    // Check whether the PRODUCT_DETAILS feature is supported
                    BillingResult featureResult;
                    // Decides whether details can be queried: when ready, the result is b_2.i if
                    // productDetailsSupported, else b_2.o, and a success or failure event is
                    // logged; when not ready, b_2.j is used.
                    if (billingClient.isReady()) {
                        BillingResult okResult = com.android.billingclient.api.b_2.a;
                        BillingResult supportResult = billingClient.productDetailsSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.o;
                        if (supportResult.a == 0) {
                            int logVersion = BillingEventFactory.logVersion;
                            zzge successPayload = null;
                            // Building the log payload may throw; the exception is logged and the
                            // payload stays null when it is passed on.
                            try {
                                zzgd eventBuilder = zzge.zzy();
                                eventBuilder.zzm(5);
                                zzgz versionBuilder = zzhb.zzy();
                                versionBuilder.zzl(10);
                                eventBuilder.zzl((zzhb) versionBuilder.zzf());
                                successPayload = (zzge) eventBuilder.zzf();
                            } catch (Exception e) {
                                zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                            }
                            billingClient.logApiSuccess(successPayload);
                        } else {
                            int logVersion = BillingEventFactory.logVersion;
                            zzga failurePayload = null;
                            try {
                                zzfz eventBuilder = zzga.zzy();
                                zzgg reasonBuilder = zzgk.zzy();
                                reasonBuilder.zzn(supportResult.a);
                                reasonBuilder.zzm(supportResult.b);
                                reasonBuilder.zzo(20);
                                eventBuilder.zzl(reasonBuilder);
                                eventBuilder.zzn(5);
                                zzgz versionBuilder = zzhb.zzy();
                                versionBuilder.zzl(10);
                                eventBuilder.zzm((zzhb) versionBuilder.zzf());
                                failurePayload = (zzga) eventBuilder.zzf();
                            } catch (Exception e2) {
                                zzb.zzl("BillingLogger", "Unable to create logging payload", e2);
                            }
                            billingClient.logApiFailure(failurePayload);
                        }
                        featureResult = supportResult;
                    } else {
                        featureResult = com.android.billingclient.api.b_2.j;
                        if (featureResult.a != 0) {
                            billingClient.logApiFailure(BillingEventFactory.failure(2, 5, featureResult));
                        } else {
                            billingClient.logApiSuccess(BillingEventFactory.success(5));
                        }
                    }
                    // A nonzero featureResult.a skips the details query, but purchases are still
                    // queried below.
                    if (featureResult.a == 0) {
                        Log.d("PlayBillingHelper", "PRODUCT_DETAILS: Supported");
                        BillingClientWrapper client = billingClient;
                        // Each failure branch below calls this callback directly with an empty
                        // list, so it gets a result even when no task is submitted.
                        ProductDetailsCallback detailsCallback = new ProductDetailsCallback(PlayBillingActivity.this);
                        BillingResult queryResult;
                        // Readiness is checked again because this branch can be reached from the
                        // not-ready path only if b_2.j carries a zero value.
                        if (!client.isReady()) {
                            queryResult = com.android.billingclient.api.b_2.j;
                            client.logApiFailure(BillingEventFactory.failure(2, 7, queryResult));
                            detailsCallback.onProductDetailsResult(queryResult, new ArrayList<>());
                        } else if (!client.productDetailsSupported) {
                            zzb.zzk("BillingClient", "Querying product details is not supported.");
                            queryResult = com.android.billingclient.api.b_2.o;
                            client.logApiFailure(BillingEventFactory.failure(20, 7, queryResult));
                            detailsCallback.onProductDetailsResult(queryResult, new ArrayList<>());
                        } else if (client.submit(new ProductDetailsQueryTask(client, query, detailsCallback), 30000L, new ProductDetailsTimeoutTask(client, detailsCallback), client.resultHandler()) == null) {
                            queryResult = client.connectionStateResult();
                            client.logApiFailure(BillingEventFactory.failure(25, 7, queryResult));
                            detailsCallback.onProductDetailsResult(queryResult, new ArrayList<>());
                        }
                        Log.d("PlayBillingHelper", "querySkuDetails: " );
                    } else {
                        Log.d("PlayBillingHelper", "PRODUCT_DETAILS: NOT Supported" );
                    }
                    // Runs whether or not product details were supported or queried, with
                    // notifyChange false.
                    queryPurchases(false);
                    Log.d("PlayBillingHelper", "Getting Product Details...");
                }
                else {
                    Log.e("PlayBillingHelper", "Billing setup failed. Response code: " + result.a);
                }
            }

            @Override
            public void onDisconnected() {
                // Posts false first, then retries at most three times, 1000 ms apart: retryCount
                // goes 0 to 1, 1 to 2, 2 to 3, and a fourth disconnect only logs.
                connectionState.postValue(false);
                if (retryCount < 3) {
                    retryCount++;
                    Log.d("PlayBillingHelper", "Retrying bind to Google Play Billing. Attempt " + retryCount);
                    // new Handler() uses the looper of the thread running this callback;
                    // PremiumRefreshTask runs after the delay.
                    new Handler().postDelayed(new PremiumRefreshTask(PlayBillingActivity.this), 1000);
                } else {
                    Log.e("PlayBillingHelper", "Failed to bind to Google Play Billing after max retry attempts");
                }
            }
        };

        // A ready client skips binding and reports b_2.i synchronously, so the product and
        // purchase queries start before this method returns.
        if (billingClient.isReady()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.logApiSuccess(BillingEventFactory.success(6));
            stateListener.onSetupFinished(com.android.billingclient.api.b_2.i);
            return;
        }
        // clientState picks the branch: 1 is rejected as a connect already under way, 3 (set by
        // onDestroy) is rejected for good, and any other value starts a new bind with the state
        // set to 1.
        int state = billingClient.clientState;
        int failureReason = 1;
        BillingResult billingResult;
        zzga payload;
        if (state == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            billingResult = com.android.billingclient.api.b_2.d;
            payload = BillingEventFactory.failure(37, 6, billingResult);
        } else if (billingClient.clientState != 3) {
            billingClient.clientState = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            // The connection gets the state listener and is stored on the wrapper before binding,
            // so onDestroy can find and unbind it.
            billingClient.serviceConnection = new BillingServiceConnection(billingClient, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Resolves the Play Store billing service explicitly: the intent is limited to
            // com.android.vending, and the first match must belong to that package with a non-null
            // class name.
            List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String str = serviceInfo.packageName;
                    String str2 = serviceInfo.name;
                    if ("com.android.vending".equals(str) && str2 != null) {
                        ComponentName componentName = new ComponentName(str, str2);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return means the bind was
                        // accepted, and the method returns without calling the listener.
                        if (billingClient.context.bindService(intent2, billingClient.serviceConnection, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        failureReason = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        failureReason = 40;
                    }
                }
            } else {
                // Failure reasons by trace: no resolved service gives 41, a service outside
                // com.android.vending gives 40, a refused bind gives 39, and a match whose
                // serviceInfo is null keeps the initial 1.
                failureReason = 41;
            }
            // Resets clientState to 0, which is neither 1 nor 3, so a later call can try binding
            // again.
            billingClient.clientState = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            billingResult = com.android.billingclient.api.b_2.c;
            payload = BillingEventFactory.failure(failureReason, 6, billingResult);
        } else {
            // Reached only when clientState is 3, which onDestroy sets; a new wrapper is needed to
            // connect again.
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingResult = com.android.billingclient.api.b_2.j;
            payload = BillingEventFactory.failure(38, 6, billingResult);
        }
        // Every branch that did not return logs its failure payload and then hands its result to
        // onSetupFinished.
        billingClient.logApiFailure(payload);
        stateListener.onSetupFinished(billingResult);
    }

    /**
     * Reads product ids from the purchase JSON and grants premium when the first id is one of the
     * two subscription ids and the purchase state allows it, then notifies the subclass. It only
     * ever sets premium to true and never clears it, and onEntitlementChanged runs even when
     * nothing was granted.
     */
    public final void handlePurchase(Purchase purchase) {
        ArrayList<String> purchasedSkus2 = new ArrayList<>();
        JSONObject jSONObject = purchase.c;
        // Prefers the productIds array; the single productId key is read only when productIds is
        // absent, and a productIds value that is not an array leaves the list empty.
        if (jSONObject.has("productIds")) {
            JSONArray optJSONArray = jSONObject.optJSONArray("productIds");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    purchasedSkus2.add(optJSONArray.optString(i));
                }
            }
        } else if (jSONObject.has("productId")) {
            purchasedSkus2.add(jSONObject.optString("productId"));
        }
        // Only the first id is checked; with neither key present or an empty array the list is
        // empty and get(0) throws IndexOutOfBoundsException.
        String productId = purchasedSkus2.get(0);
        // Only a purchaseState of 4 blocks the grant; any other value, including the default 1 for
        // a missing key, allows it.
        boolean isPending = jSONObject.optInt("purchaseState", 1) == 4;
        // Matching uses the current static ids, so a purchase of any other id changes nothing.
        if (!isPending && (productId.equals(weeklySubSku) || productId.equals(annualSubSku))) {
            PremiumPrefs.setPremiumUser(this, true);
        }

        Log.d("PlayBillingHelper", "grantEntitlementAfterPurchase: isSubscriber " + PremiumPrefs.isPremiumUser(this));
        onEntitlementChanged();

    }

    /**
     * Builds purchase parameters for one product id from the productDetails map, validates them,
     * asks the billing service for a buy intent and starts ProxyBillingActivity with it. A client
     * that is not ready triggers startBillingConnection instead, and an empty id or one missing
     * from the map does nothing beyond the final log.
     */
    public final void launchPurchaseFlow(String productId) {
        BillingClientWrapper billingClientWrapper = this.billingClient;
        if (billingClientWrapper != null && billingClientWrapper.isReady()) {
            if (productId != null && !productId.isEmpty()) {
                // Details must already be in the map, keyed by this exact id.
                ProductDetails productDetails = (ProductDetails) this.productDetails.get(productId);
                if (productDetails != null) {
                    if (!this.billingClient.isReady()) {
                        Toast.makeText(this, "Billing Client not ready", 0).show();
                    } else {
                        // Takes the first non-empty offerToken in list order, so offers with
                        // tokens "", t1, t2 give t1; a null or empty list, or all tokens empty,
                        // leaves "" and the check below throws IllegalArgumentException.
                        String offerToken = "";
                        if (productDetails.subscriptionOffers != null) {
                            for (int i2 = 0; i2 < productDetails.subscriptionOffers.size(); i2++) {
                                offerToken = ((ProductDetails.SubscriptionOffer) productDetails.subscriptionOffers.get(i2)).offerToken;
                                if (!offerToken.isEmpty()) {
                                    break;
                                }
                            }
                        }
                        // The builder takes the details and ends with the subscription offer
                        // token, which this purchase sends as SKU_OFFER_ID_TOKEN_LIST.
                        PurchaseFlowParams.ProductParams.Builder builder = new PurchaseFlowParams.ProductParams.Builder();
                        builder.details = productDetails;
                        if (productDetails.oneTimeOfferDetails() != null) {
                            String oneTimeToken = productDetails.oneTimeOfferDetails().offerToken;
                            if (oneTimeToken != null) {
                                builder.offerToken = oneTimeToken;
                            }
                        }
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        builder.offerToken = offerToken;
                        zzaa.zzc(builder.details, "ProductDetails is required for constructing ProductDetailsParams.");
                        if (builder.details.subscriptionOffers != null) {
                            zzaa.zzc(builder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }
                        // The parameter list holds exactly this one entry, so the same-type loop
                        // never compares and the same-package loop compares the entry only with
                        // itself.
                        ArrayList arrayList = new ArrayList(Collections.singletonList(new PurchaseFlowParams.ProductParams(builder)));
                        boolean hasProducts = !arrayList.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        PurchaseFlowParams.ProductParams firstParams = (PurchaseFlowParams.ProductParams) arrayList.get(0);
                        for (int i3 = 0; i3 < arrayList.size(); i3++) {
                            PurchaseFlowParams.ProductParams params = (PurchaseFlowParams.ProductParams) arrayList.get(i3);
                            if (params == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            if (i3 != 0) {
                                ProductDetails productDetails3 = params.details;
                                if (!productDetails3.productType.equals(firstParams.details.productType) && !productDetails3.productType.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }
                            }
                        }
                        // Package names come from the packageName field of each entry's details
                        // JSON; play_pass_subs entries are exempt from the match.
                        String strOptString = firstParams.details.json.optString("packageName");
                        for (Object item : arrayList) {
                            PurchaseFlowParams.ProductParams params = (PurchaseFlowParams.ProductParams) item;
                            if (!firstParams.details.productType.equals("play_pass_subs") && !params.details.productType.equals("play_pass_subs") && !strOptString.equals(params.details.json.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        PurchaseFlowParams flowParams = new PurchaseFlowParams();
                        // packageNameSet is true when the details JSON has a non-empty
                        // packageName; it is the only field set here that can make extraParams
                        // true later.
                        flowParams.packageNameSet = hasProducts && !((PurchaseFlowParams.ProductParams) arrayList.get(0)).details.json.optString("packageName").isEmpty();
                        flowParams.accountId = null;
                        flowParams.profileId = null;
                        // TextUtils.isEmpty(null) is true, so both flags are false and the
                        // conflict check does not throw here.
                        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                        if (hasOldPurchase && hasExternalTransaction) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // The update parameters stay null or zero, so no replacement, proration or
                        // external transaction extras reach the bundle.
                        PurchaseFlowParams.UpdateParams updateParams = new PurchaseFlowParams.UpdateParams();
                        updateParams.oldPurchaseToken = null;
                        updateParams.prorationMode = 0;
                        updateParams.externalTransactionId = null;
                        flowParams.updateParams = updateParams;
                        flowParams.skuDetailsList = new ArrayList<>();
                        flowParams.offerPersonalized = false;
                        // productParamsList takes the one-entry list; skuDetailsList stays empty.
                        flowParams.productParamsList = zzai.zzj(arrayList);

                        BillingClientWrapper billingClientWrapper2 = this.billingClient;
                        BillingResult billingResult;
                        // The labelled block lets each failure exit with break launch after
                        // logging, so every path leaves billingResult assigned for the toast
                        // below.
                        launch: {
                            // Requires a broadcastManager with a purchasesListener; without one,
                            // b_2.q is logged but notifyPurchasesFailed is not called.
                            if (billingClientWrapper2.broadcastManager != null && billingClientWrapper2.broadcastManager.purchasesListener != null) {
                                if (!billingClientWrapper2.isReady()) {
                                    billingResult = com.android.billingclient.api.b_2.j;
                                    billingClientWrapper2.logApiFailure(BillingEventFactory.failure(2, 2, billingResult));
                                    billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                } else {
                                    // arrayList2 copies the empty skuDetailsList, so the
                                    // multi-item check and the SkuDetails bundle branch are not
                                    // taken here.
                                    ArrayList arrayList2 = new ArrayList();
                                    arrayList2.addAll(flowParams.skuDetailsList);
                                    List productParamsList = flowParams.productParamsList;
                                    SkuDetails skuDetails = (SkuDetails) zzan.zza(arrayList2, null);
                                    PurchaseFlowParams.ProductParams launchParams = (PurchaseFlowParams.ProductParams) zzan.zza(productParamsList, null);
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    ProductDetails productDetails4 = launchParams.details;
                                    String detailsProductId = productDetails4.productId;
                                    String productType = productDetails4.productType;
                                    // Subscriptions need subscriptionsSupported; both configured
                                    // ids are queried as subs, so this check applies to them.
                                    if (productType.equals("subs") && !billingClientWrapper2.subscriptionsSupported) {
                                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                        billingResult = com.android.billingclient.api.b_2.l;
                                        billingClientWrapper2.logApiFailure(BillingEventFactory.failure(9, 2, billingResult));
                                        billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                    } else {
                                        // extraParams is true when any optional field is set; a
                                        // details JSON with a non-empty packageName sets
                                        // packageNameSet and makes it true, so
                                        // extraParamsSupported is then required.
                                        boolean extraParams = !(flowParams.accountId == null && flowParams.profileId == null
                                                && flowParams.updateParams.externalTransactionId == null
                                                && flowParams.updateParams.prorationMode == 0
                                                && !flowParams.packageNameSet && !flowParams.offerPersonalized);
                                        if (extraParams && !billingClientWrapper2.extraParamsSupported) {
                                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            billingResult = com.android.billingclient.api.b_2.f;
                                            billingClientWrapper2.logApiFailure(BillingEventFactory.failure(18, 2, billingResult));
                                            billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                        } else if (arrayList2.size() > 1 && !billingClientWrapper2.multiItemSupported) {
                                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                            billingResult = com.android.billingclient.api.b_2.m;
                                            billingClientWrapper2.logApiFailure(BillingEventFactory.failure(19, 2, billingResult));
                                            billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                        } else if (productParamsList.isEmpty() || billingClientWrapper2.productDetailsSupported) {
                                            Future future;
                                            int failureReason;
                                            // Without extra params support the legacy task is
                                            // submitted and no bundle is built.
                                            if (billingClientWrapper2.extraParamsSupported) {
                                                boolean z2 = billingClientWrapper2.pendingPurchasesEnabled;
                                                boolean z3 = billingClientWrapper2.alternativeBillingEnabled;
                                                String str5 = billingClientWrapper2.libraryVersion;
                                                // Optional keys are added only when set, so with the
                                                // values above the bundle gets the library version,
                                                // the pending and alternative flags if enabled, the
                                                // product lists, and possibly skuPackageName and
                                                // proxy entries.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("playBillingLibraryVersion", str5);
                                                int prorationMode = flowParams.updateParams.prorationMode;
                                                if (prorationMode != 0) {
                                                    bundle.putInt("prorationMode", prorationMode);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                                    bundle.putString("accountId", flowParams.accountId);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.profileId)) {
                                                    bundle.putString("obfuscatedProfileId", flowParams.profileId);
                                                }
                                                if (flowParams.offerPersonalized) {
                                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                }
                                                if (!TextUtils.isEmpty(flowParams.updateParams.oldPurchaseToken)) {
                                                    bundle.putString("oldSkuPurchaseToken", flowParams.updateParams.oldPurchaseToken);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty(flowParams.updateParams.externalTransactionId)) {
                                                    bundle.putString("originalExternalTransactionId", flowParams.updateParams.externalTransactionId);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("paymentsPurchaseParams", null);
                                                }
                                                if (z2) {
                                                    bundle.putBoolean("enablePendingPurchases", true);
                                                }
                                                if (z3) {
                                                    bundle.putBoolean("enableAlternativeBilling", true);
                                                }
                                                if (!arrayList2.isEmpty()) {
                                                    ArrayList<String> arrayList3 = new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    Iterator iterator = arrayList2.iterator();
                                                    if (iterator.hasNext()) {
                                                        iterator.next();
                                                        throw null;
                                                    }
                                                    if (!arrayList3.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", arrayList3);
                                                    }
                                                    if (arrayList2.size() > 1) {
                                                        ArrayList<String> arrayList5 = new ArrayList<>(arrayList2.size() - 1);
                                                        ArrayList<String> arrayList6 = new ArrayList<>(arrayList2.size() - 1);
                                                        if (1 < arrayList2.size()) {
                                                            arrayList2.get(1);
                                                            throw null;
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", arrayList5);
                                                        bundle.putStringArrayList("additionalSkuTypes", arrayList6);
                                                    }
                                                } else {
                                                    ArrayList<String> arrayList7 = new ArrayList<>(productParamsList.size() - 1);
                                                    ArrayList<String> arrayList8 = new ArrayList<>(productParamsList.size() - 1);
                                                    ArrayList<String> arrayList9 = new ArrayList<>();
                                                    ArrayList<String> arrayList10 = new ArrayList<>();
                                                    ArrayList<String> arrayList11 = new ArrayList<>();
                                                    // Per entry: detailsToken is added if non-empty,
                                                    // offerToken always, serializedDocId if non-empty;
                                                    // entries after the first also go into
                                                    // additionalSkus and additionalSkuTypes. With one
                                                    // entry holding token t1, the offer list is [t1] and
                                                    // no additional skus are sent.
                                                    for (int i7 = 0; i7 < productParamsList.size(); i7++) {
                                                        PurchaseFlowParams.ProductParams params = (PurchaseFlowParams.ProductParams) productParamsList.get(i7);
                                                        ProductDetails details = params.details;
                                                        if (!details.detailsToken.isEmpty()) {
                                                            arrayList9.add(details.detailsToken);
                                                        }
                                                        arrayList10.add(params.offerToken);
                                                        if (!TextUtils.isEmpty(details.serializedDocId)) {
                                                            arrayList11.add(details.serializedDocId);
                                                        }
                                                        if (i7 > 0) {
                                                            arrayList7.add(((PurchaseFlowParams.ProductParams) productParamsList.get(i7)).details.productId);
                                                            arrayList8.add(((PurchaseFlowParams.ProductParams) productParamsList.get(i7)).details.productType);
                                                        }
                                                    }
                                                    // This key is always put in this branch, so
                                                    // offerTokenSupported is required for every purchase
                                                    // built from ProductDetails.
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList10);
                                                    if (!arrayList9.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", arrayList9);
                                                    }
                                                    if (!arrayList11.isEmpty()) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList11);
                                                    }
                                                    if (!arrayList7.isEmpty()) {
                                                        bundle.putStringArrayList("additionalSkus", arrayList7);
                                                        bundle.putStringArrayList("additionalSkuTypes", arrayList8);
                                                    }
                                                }
                                                // Missing offer token support logs code 21 with
                                                // b_2.n and exits the block.
                                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientWrapper2.offerTokenSupported) {
                                                    billingResult = com.android.billingclient.api.b_2.n;
                                                    billingClientWrapper2.logApiFailure(BillingEventFactory.failure(21, 2, billingResult));
                                                    billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                                    break launch;
                                                }
                                                if (skuDetails != null) {
                                                    throw null;
                                                }
                                                boolean hasSkuPackage;
                                                // skuPackageName is sent only for a non-empty
                                                // packageName, and hasSkuPackage records that for
                                                // the API version choice.
                                                if (!TextUtils.isEmpty(launchParams.details.json.optString("packageName"))) {
                                                    bundle.putString("skuPackageName", launchParams.details.json.optString("packageName"));
                                                    hasSkuPackage = true;
                                                } else {
                                                    hasSkuPackage = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // Reads PROXY_PACKAGE from this activity's own
                                                // launch intent; when present, the package and its
                                                // version name are forwarded.
                                                Intent intent = getIntent();
                                                if (intent == null) {
                                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage", stringExtra);
                                                    try {
                                                        bundle.putString("proxyPackageVersion", billingClientWrapper2.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        // An unknown proxy package still sends a version
                                                        // string rather than failing the purchase.
                                                        bundle.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // Picks the API version for BuyIntentTask in the
                                                // order 17, 15, 9, 6; this path requires
                                                // productDetailsSupported and one product entry, so
                                                // it yields 17 here.
                                                int apiVersion = billingClientWrapper2.productDetailsSupported && !productParamsList.isEmpty() ? 17 : billingClientWrapper2.skuPackageSupported && hasSkuPackage ? 15 : billingClientWrapper2.pendingPurchasesEnabled ? 9 : 6;
                                                // submit gets a 5000 ms timeout, no timeout action
                                                // and the main handler; failureReason is the code
                                                // logged if the returned bundle is null.
                                                future = billingClientWrapper2.submit(new BuyIntentTask(billingClientWrapper2, apiVersion, detailsProductId, productType, flowParams, bundle), 5000L, null, billingClientWrapper2.mainHandler);
                                                failureReason = 78;
                                            } else {
                                                // The legacy task gets only the product id and type,
                                                // with code 80 for a null bundle.
                                                future = billingClientWrapper2.submit(new LegacyBuyIntentTask(billingClientWrapper2, detailsProductId, productType), 5000L, null, billingClientWrapper2.mainHandler);
                                                failureReason = 80;
                                            }
                                            // A null future is reported as b_2.j with code 25.
                                            if (future != null) {
                                                try {
                                                    // future.get blocks the calling thread for up to
                                                    // 5000 ms waiting for the buy intent bundle.
                                                    Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int iZzb = zzb.zzb(bundle2, "BillingClient");
                                                    String strZzg = zzb.zzg(bundle2, "BillingClient");
                                                    if (iZzb != 0) {
                                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + iZzb);
                                                        billingResult = com.android.billingclient.api.b_2.a(iZzb, strZzg);
                                                        // A non-null bundle with a nonzero code is logged
                                                        // with 23; a null bundle uses failureReason, 78 for
                                                        // BuyIntentTask or 80 for LegacyBuyIntentTask.
                                                        billingClientWrapper2.logApiFailure(BillingEventFactory.failure(bundle2 != null ? 23 : failureReason, 2, billingResult));
                                                        billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                                        break launch;
                                                    }
                                                    // On success the PendingIntent under BUY_INTENT goes
                                                    // to ProxyBillingActivity, which this activity
                                                    // starts; this method only starts it and sets b_2.i.
                                                    Intent intent2 = new Intent(this, ProxyBillingActivity.class);
                                                    intent2.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                                    startActivity(intent2);
                                                    billingResult = com.android.billingclient.api.b_2.i;
                                                } catch (TimeoutException | CancellationException e3) {
                                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e3);
                                                    billingResult = com.android.billingclient.api.b_2.k;
                                                    billingClientWrapper2.logApiFailure(BillingEventFactory.failure(4, 2, billingResult));
                                                    billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                                } catch (Exception e2) {
                                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                                                    billingResult = com.android.billingclient.api.b_2.j;
                                                    billingClientWrapper2.logApiFailure(BillingEventFactory.failure(5, 2, billingResult));
                                                    billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                                }
                                            } else {
                                                billingResult = com.android.billingclient.api.b_2.j;
                                                billingClientWrapper2.logApiFailure(BillingEventFactory.failure(25, 2, billingResult));
                                                billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                            }
                                        } else {
                                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            billingResult = com.android.billingclient.api.b_2.o;
                                            billingClientWrapper2.logApiFailure(BillingEventFactory.failure(20, 2, billingResult));
                                            billingClientWrapper2.notifyPurchasesFailed(billingResult);
                                        }
                                    }
                                }
                            } else {
                                billingResult = com.android.billingclient.api.b_2.q;
                                billingClientWrapper2.logApiFailure(BillingEventFactory.failure(12, 2, billingResult));
                            }
                        }
                        // Any nonzero value shows a long toast (duration 1 is Toast.LENGTH_LONG),
                        // including the missing-listener case, which did not notify.
                        int responseCode = billingResult.a;
                        if (responseCode != 0) {
                            Toast.makeText(this, "Error Launching Billing flow: " + responseCode, 1).show();
                        }
                        Log.d("PlayBillingHelper", "RESPONSE CODE: " + responseCode);
                    }
                }
            }
        } else {
            Log.d("PlayBillingHelper", "billingClient is null " + productId);
            // Reached when the client is not ready; the connection is restarted and no purchase is
            // attempted in this call.
            startBillingConnection();
        }
        // Logged on every path, including those that launched nothing.
        Log.d("PlayBillingHelper", "attempting to purchase " + productId);
    }

    /**
     * Queries subs purchases through PurchasesQueryTask with a 30000 ms timeout and
     * PurchasesTimeoutTask, passing notifyChange into PurchaseQueryListener. When the client is
     * not ready or submit returns null, the failure is logged with code 9 and reason 2 or 25, and
     * the listener is called directly with zzai.zzk().
     */
    public final void queryPurchases(boolean notifyChange) {
        BillingClientWrapper client = this.billingClient;
        PurchaseQueryListener callback = new PurchaseQueryListener(this, notifyChange);
        BillingResult billingResult;
        int failureReason;
        if (!client.isReady()) {
            billingResult = com.android.billingclient.api.b_2.j;
            failureReason = 2;
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.");
            billingResult = com.android.billingclient.api.b_2.e;
            failureReason = 50;
        } else {
            // A non-null return from submit ends the method; the listener is not called here.
            if (client.submit(new PurchasesQueryTask(client, "subs", callback), 30000L, new PurchasesTimeoutTask(client, callback, 0), client.resultHandler()) != null) {
                return;
            }
            billingResult = client.connectionStateResult();
            failureReason = 25;
        }
        client.logApiFailure(BillingEventFactory.failure(failureReason, 9, billingResult));
        callback.onQueryPurchasesResponse(zzai.zzk());
    }

    /**
     * Returns the price of the first subscription offer: the second pricing phase when there are
     * at least two, else the first. Phases [A, B, C] give B's formattedPrice; a single phase A
     * gives A's.
     */
    public final String getFormattedPrice(String str) {
        // An empty map returns "" before any lookup; a non-empty map without this id, or details
        // without subscription offers, throws NullPointerException from requireNonNull, and an
        // empty offer or phase list throws IndexOutOfBoundsException.
        if (this.productDetails.isEmpty()) {
            return "";
        }
        ProductDetails productDetails = (ProductDetails) this.productDetails.get(str);
        Objects.requireNonNull(productDetails);
        Objects.requireNonNull(productDetails.subscriptionOffers);
        if (((ProductDetails.SubscriptionOffer) productDetails.subscriptionOffers.get(0)).pricingPhases.phaseList.size() >= 2) {
            ProductDetails productDetails2 = (ProductDetails) this.productDetails.get(str);
            Objects.requireNonNull(productDetails2);
            Objects.requireNonNull(productDetails2.subscriptionOffers);
            return ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOffer) productDetails2.subscriptionOffers.get(0)).pricingPhases.phaseList.get(1)).formattedPrice;
        }
        ProductDetails productDetails3 = (ProductDetails) this.productDetails.get(str);
        Objects.requireNonNull(productDetails3);
        Objects.requireNonNull(productDetails3.subscriptionOffers);
        return ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOffer) productDetails3.subscriptionOffers.get(0)).pricingPhases.phaseList.get(0)).formattedPrice;
    }

    /**
     * Same phase choice as getFormattedPrice, so price and period describe the same phase; phases
     * with periods P1W then P1Y return the year label.
     */
    public final String getBillingPeriod(String str) {
        if (this.productDetails.isEmpty()) {
            return "";
        }
        ProductDetails productDetails = (ProductDetails) this.productDetails.get(str);
        Objects.requireNonNull(productDetails);
        Objects.requireNonNull(productDetails.subscriptionOffers);
        if (((ProductDetails.SubscriptionOffer) productDetails.subscriptionOffers.get(0)).pricingPhases.phaseList.size() >= 2) {
            ProductDetails productDetails2 = (ProductDetails) this.productDetails.get(str);
            Objects.requireNonNull(productDetails2);
            Objects.requireNonNull(productDetails2.subscriptionOffers);
            return getPeriodLabel(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOffer) productDetails2.subscriptionOffers.get(0)).pricingPhases.phaseList.get(1)).billingPeriod);
        }
        ProductDetails productDetails3 = (ProductDetails) this.productDetails.get(str);
        Objects.requireNonNull(productDetails3);
        Objects.requireNonNull(productDetails3.subscriptionOffers);
        return getPeriodLabel(((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOffer) productDetails3.subscriptionOffers.get(0)).pricingPhases.phaseList.get(0)).billingPeriod);
    }

    // Maps an ISO-8601 billing period to a display label
    public final String getPeriodLabel(String str) {
        // Only these five periods have labels; any other, such as P2W or P1D, returns "", and a
        // null period throws NullPointerException from the String switch.
        switch (str) {
            case "P3M":
                return getResources().getString(R.string.three_month);
            case "P6M":
                return getResources().getString(R.string.six_month);
            case "P1Y":
                return getResources().getString(R.string.year);
            case "P1M":
                return getResources().getString(R.string.one_month);
            case "P1W":
                return getResources().getString(R.string.week);
            default:
                return "";
        }
    }



    /**
     * Does nothing here; a subclass may override it to receive a map of loaded details.
     */
    public void onProductDetailsLoaded(HashMap<String, ProductDetails> productDetails) {
    }

    /**
     * Called at the end of every handlePurchase whether or not premium was granted;
     * implementations can read PremiumPrefs.isPremiumUser for the current state.
     */
    public abstract void onEntitlementChanged();
}
