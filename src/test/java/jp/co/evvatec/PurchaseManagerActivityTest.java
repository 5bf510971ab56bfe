/*
 * Drives PurchaseManagerActivity's static entry points through script lines run on a UnityHost
 * under Robolectric, and checks the text each call prints: init's boolean result, the store
 * activity a purchase starts, the UnitySendMessage callbacks, the toast, and that the activity
 * finishes. The @Before step inits two SKUs with one type each, so every test starts with coins100
 * and removeads in the catalogue. The tests find the result of init by looking for a "= true" or
 * "= false" line in run's output.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerActivityTest {
    private UnityHost host;

    @Before
    public void start() {
        host = UnityHost.launch("en_US", null);
        host.run("jp.co.evvatec.PurchaseManagerActivity.init(\"coins100,removeads\", \"Consumable,NonConsumable\")");
    }

    @Test
    public void initChecksThatEverySkuHasAType() {
        assertTrue(host.run("jp.co.evvatec.PurchaseManagerActivity.init(\"coins100,removeads\", \"Consumable,NonConsumable\")").contains("= true\n"));
        // Two SKUs but only one type: the counts differ, so init is expected to print false.
        assertTrue(host.run("jp.co.evvatec.PurchaseManagerActivity.init(\"a,b\", \"Consumable\")").contains("= false\n"));
    }

    @Test
    public void anUnpaidPurchaseReportsTheStoresAnswer() {
        String out = host.run("jp.co.evvatec.PurchaseManagerActivity.purchaseRequest(activity, \"Shop\", \"coins100\")");
        assertTrue(out, out.contains("startActivity component=com.android.vending.billing.StoreActivity sku=coins100"));
        // The Shop object must get OnPurchaseFailed with the store's answer, and the finish must
        // be the last line printed.
        assertTrue(out, out.contains("UnitySendMessage Shop OnPurchaseFailed 1\n"));
        assertTrue(out, out.endsWith("finished PurchaseManagerActivity\n"));
        // After the purchase screen finishes, the host's current activity is expected to be
        // PhysicsActivity again.
        assertTrue(host.activity() instanceof PhysicsActivity);
    }

    @Test
    public void anUnknownSkuEndsSilently() {
        String out = host.run("jp.co.evvatec.PurchaseManagerActivity.purchaseRequest(activity, \"Shop\", \"unknown\")");
        // An SKU missing from the catalogue must start no store activity and send no callback, yet
        // the activity still finishes.
        assertFalse(out, out.contains("UnitySendMessage"));
        assertFalse(out, out.contains("StoreActivity"));
        assertTrue(out, out.contains("finished PurchaseManagerActivity\n"));
    }

    @Test
    public void restoreFindsNothingBought() {
        String out = host.run("jp.co.evvatec.PurchaseManagerActivity.restoreRequest(activity, \"Shop\")");
        // Restoring with nothing bought still calls OnPurchaseRestored, with an empty argument,
        // and shows a toast.
        assertTrue(out, out.contains("UnitySendMessage Shop OnPurchaseRestored \n"));
        assertTrue(out, out.contains("toast You have not bought any items"));
        assertTrue(out, out.contains("finished PurchaseManagerActivity\n"));
        // A second host launched with the ja_JP locale checks that the toast text follows the
        // locale.
        UnityHost japanese = UnityHost.launch("ja_JP", null);
        assertTrue(japanese.run("jp.co.evvatec.PurchaseManagerActivity.restoreRequest(activity, \"Shop\")").contains("toast 購入したアイテムがありません"));
    }
}
