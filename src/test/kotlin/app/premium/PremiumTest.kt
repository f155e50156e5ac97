/*
 * Robolectric tests for the premium state. Each builds PremiumViewModel instances from Koin, feeds
 * purchases through BillingClient.setPurchases and stored values through the app's preferences
 * DataStore, then polls the main looper with waitUntil until the view model's coroutines have
 * written their results to DataStore or to the ixvelio_preferences shared preferences. DataStore
 * reads and edits go through offMain so the main looper keeps turning while they wait. View models
 * are kept in a ViewModelStore, cleared after each test, and the purchase list is emptied, so no
 * coroutine or purchase carries over.
 */
package app.premium

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelStore
import app.facebook.data.DataViewModel
import app.facebook.data.FetchDataCoroutine
import billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.internal.y_2
import datastore.DataStoreProvider
import flow.indexed.IndexedFlow
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.util.loadUserData
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.waitUntil
import java.time.Instant
import java.time.ZoneId
import kj.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paywall.PaywallState
import state.ErrorEvent
import state.ErrorType

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * A getter, so the instance is read on each access rather than fixed when the test object is
     * built.
     */
    private val app get() = IxveLioApplication.instance
    private val store get() = DataStoreProvider.getDataStore(app)
    private val proKey = booleanPreferencesKey("PRO_USER")
    private val counterKey = stringPreferencesKey("SAVE_COUNTER")

    /**
     * Reads a raw value from the shared preferences file, or null when the key was never written.
     */
    private fun stored(key: String) = app.getSharedPreferences("ixvelio_preferences", Context.MODE_PRIVATE).all[key]

    /**
     * A yearly subscription purchase with fixed token and order id; time becomes purchaseTime,
     * which the expiry test uses as the start of the period.
     */
    private fun purchase(time: Long) = Purchase(
        """{"productIds":["premium_yearly"],"purchaseToken":"token-1","orderId":"GPA.1",""" +
            """"packageName":"ixvelio.app.remove","purchaseTime":$time,"autoRenewing":true}"""
    )

    /** Runs block off the main thread while the main looper runs the DataStore edits the app started there. */
    private fun <T> offMain(block: suspend () -> T): T {
        val running = CoroutineScope(Dispatchers.IO).async { block() }
        // waitUntil turns the main looper until the block completes; only then does runBlocking
        // await, so it returns at once with the result or rethrows the block's exception.
        waitUntil { running.isCompleted }
        return runBlocking { running.await() }
    }

    private fun proFlag() = offMain { store.data.first()[proKey] }

    private val viewModels = ViewModelStore()

    /**
     * Each view model is stored under a new key, premium0, premium1 and so on, so clearing the
     * store later reaches all of them.
     */
    private fun newViewModel(): PremiumViewModel =
        GlobalContext.get().get<PremiumViewModel>().also { viewModels.put("premium${viewModels.keys().size}", it) }

    /** Clears the view models and lets their coroutines end, so no DataStore edit outlives the test's looper. */
    private fun clearViewModels() {
        // The jobs are taken before clearing, since the store no longer lists the view models
        // afterwards.
        val jobs = viewModels.keys().map { jg.n_2.v0(viewModels[it]!!).coroutineContext.job }
        viewModels.clear()
        // Done once every scope job has no child coroutines left, meaning the cancelled collectors
        // have finished.
        waitUntil { jobs.all { it.children.none() } }
    }

    @After
    fun noPurchase() {
        clearViewModels()
        // With no arguments BillingClient holds no purchases for the next test.
        BillingClient.setPurchases()
    }

    @Test
    fun purchaseRecordedByBillingMakesTheUserPremiumOnStart() {
        // Starts from a stored false so the test sees the flag turn true.
        offMain { store.edit { it[proKey] = false } }
        BillingClient.setPurchases(purchase(1_700_000_000_000))
        newViewModel()
        // The conditions are polled together because they are written by coroutines at separate
        // moments.
        waitUntil { y_2.K() && proFlag() == true && stored("SUBSCRIPTION_MANAGEMENT_URL") != null }
        assertEquals("premium_yearly", stored("PRODUCT_ID"))
        assertEquals("token-1", stored("PURCHASE_TOKEN"))
        assertEquals("GPA.1", stored("ORDER_ID"))
        // A yearly purchase is stored as a subscription, not as lifetime.
        assertEquals("subs", stored("SUBSCRIPTION_TYPE"))
        assertEquals(false, stored("IS_LIFETIME"))
        // The management link carries the purchase's product id and package name.
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=premium_yearly&package=ixvelio.app.remove",
            stored("SUBSCRIPTION_MANAGEMENT_URL")
        )
    }

    @Test
    fun unpaidUserIsLimitedByTheStoredSaveCounterUntilPremium() {
        // The counter is stored as a JSON string; the view model reads it into saveCounter.
        offMain { store.edit { it[counterKey] = """{"date":1,"anime":3,"restyle":2}""" } }
        val viewModel = newViewModel()
        waitUntil { viewModel.saveCounter?.anime == 3 }
        assertFalse(y_2.K())
        // With these counts anime is at its limit and restyle is not; an unknown tool name is not
        // reported as limited.
        assertTrue(viewModel.isLimitReached("anime"))
        assertFalse(viewModel.isLimitReached("restyle"))
        assertFalse(viewModel.isLimitReached("no_such_tool"))

        // The collector stays suspended in collect and takes each new value; unreadable JSON counts zeros.
        offMain { store.edit { it[counterKey] = "not json" } }
        waitUntil { viewModel.saveCounter?.anime == 0 }
        assertFalse(viewModel.isLimitReached("anime"))
        offMain { store.edit { it[counterKey] = """{"anime":5}""" } }
        waitUntil { viewModel.saveCounter?.anime == 5 }
        BillingClient.setPurchases(purchase(1_700_000_000_000))
        viewModel.fetchPurchases()
        waitUntil { y_2.K() }
        // Once a purchase is fetched, the same anime count of 5 no longer limits the user.
        assertFalse(viewModel.isLimitReached("anime"))

        // Clearing the view model cancels its scope: the collector is resumed with the cancellation and ends.
        assertTrue(jg.n_2.v0(viewModel).coroutineContext.job.children.any())
        clearViewModels()
    }

    @Test
    fun premiumStateExpiresAfterThePlansPeriodAndNullClearsIt() {
        val viewModel = newViewModel()
        waitUntil { stored("SUBSCRIPTION_MANAGEMENT_URL") != null }
        val time = 1_706_700_000_000 // 31 January 2024
        val start = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
        // The value 99 for ACCESS_TOKEN_EXPIRED_AT is checked again below: it becomes 0 when
        // applying the state changes the premium flag and stays 99 when it does not.
        y_2.S(99L, app, "ACCESS_TOKEN_EXPIRED_AT")
        offMain { viewModel.applyPremiumState(j_2(purchase(time), BillingPlan("premium_monthly", false, "subs", "P1M"))) }
        // P1M adds one calendar month in the system zone to the purchase time, so the expiry is
        // the purchase instant one month later.
        assertEquals(start.plusMonths(1).toInstant().toEpochMilli(), stored("SUBSCRIPTION_EXPIRED_AT"))
        assertEquals(0L, stored("ACCESS_TOKEN_EXPIRED_AT"))

        // An unreadable period counts 7 days; the flag does not change, so the token expiry stays.
        y_2.S(99L, app, "ACCESS_TOKEN_EXPIRED_AT")
        offMain { viewModel.applyPremiumState(j_2(purchase(time), BillingPlan("premium_monthly", false, "subs", "monthly"))) }
        assertEquals(start.plusDays(7).toInstant().toEpochMilli(), stored("SUBSCRIPTION_EXPIRED_AT"))
        assertEquals(99L, stored("ACCESS_TOKEN_EXPIRED_AT"))

        // Null clears the state: the pro flag goes false and the purchase fields are stored as
        // empty strings.
        offMain { viewModel.applyPremiumState(null) }
        assertFalse(y_2.K())
        assertEquals(false, proFlag())
        assertEquals("", stored("PRODUCT_ID"))
        assertEquals("", stored("PURCHASE_TOKEN"))
    }

    @Test
    fun errorCodesMapToErrorTypes() {
        val viewModel = newViewModel()
        val events = mutableListOf<Any?>()
        runBlocking {
            // UNDISPATCHED subscribes the collector before the first emit, so no event is missed;
            // take(3) ends it after the three codes.
            val collecting = launch(start = CoroutineStart.UNDISPATCHED) { viewModel.actionFlow.take(3).toList(events) }
            for (code in listOf(1500, 1600, 0)) viewModel.emitErrorEvent(code, null)
            collecting.join()
        }
        // In emit order, 1500 gives SERVER_OUTAGE, 1600 gives NETWORK and 0 gives API.
        assertEquals(listOf(ErrorType.SERVER_OUTAGE, ErrorType.NETWORK, ErrorType.API), events.map { (it as ErrorEvent).type })
    }

    @Test
    fun storedProFlagFlowsToTheDataViewModelAndLoadUserData() {
        // Put in the same store so clearViewModels also ends its scope after the test.
        val dataViewModel = GlobalContext.get().get<DataViewModel>().also { viewModels.put("data", it) }
        BillingClient.setPurchases(purchase(1_700_000_000_000))
        newViewModel()
        waitUntil { dataViewModel.isProUser.value }
        assertEquals(true, offMain { loadUserData() })

        // FetchDataCoroutine is the same collection in its suspend form: it keeps a view model whose own one ended.
        val other = DataViewModel()
        // Clearing a throwaway store ends other's own scope, so any later update to it can only
        // come from FetchDataCoroutine.
        ViewModelStore().apply { put("other", other) }.clear()
        // Runs on the main dispatcher, which the waitUntil polling drives.
        val fetching = CoroutineScope(Dispatchers.Main).launch { FetchDataCoroutine(other).invoke() }
        waitUntil { other.isProUser.value }
        BillingClient.setPurchases()
        // A new view model fetches the now empty purchase list, and both data view models follow
        // the stored flag back to false.
        newViewModel().fetchPurchases()
        waitUntil { !dataViewModel.isProUser.value && !other.isProUser.value }
        assertEquals(false, offMain { loadUserData() })
        // Cancelled by hand, since this scope is not in the view model store.
        fetching.cancel()
    }

    @Test
    fun indexedFlowMapsValuesByItsIndex() = runBlocking {
        // Wraps the values in a flow, maps them with IndexedFlow at one index and collects every
        // result.
        suspend fun mapped(index: Int, vararg values: Any?) = IndexedFlow(flowOf(*values), index).toList()
        // The index picks the mapping: from true, false, true index 0 yields only false and index
        // 13 only the two trues.
        assertEquals(listOf(false), mapped(0, true, false, true))
        assertEquals(listOf(true, true), mapped(13, true, false, true))
        assertEquals(listOf("b"), mapped(3, j_2("a", "b"), j_2("c", null)))
        assertEquals(listOf(1), mapped(6, null, 1))
        // Index 7 pairs each value with its position.
        assertEquals(listOf(IndexedValue(0, "x"), IndexedValue(1, "y")), mapped(7, "x", "y"))
        assertEquals(listOf(4), mapped(9, PaywallState(4, 1, null, null, null, null, null, null, null)))
        val pro = preferencesOf(proKey to true)
        // Indexes 21 and 23 both read PRO_USER, a missing key giving false.
        assertEquals(listOf(true, false), mapped(21, pro, emptyPreferences()))
        assertEquals(listOf(true, false), mapped(23, pro, emptyPreferences()))
        // Index 24 reads the counter string, null when absent.
        assertEquals(listOf("{}", null), mapped(24, preferencesOf(counterKey to "{}"), emptyPreferences()))
        // Index 25 parses counter JSON; null gives an all-zero SaveCounter.
        assertEquals(
            listOf(SaveCounter(0, 2, 0, 0, 0, 0, 0, 0, 0, 0), SaveCounter(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
            mapped(25, """{"anime":2}""", null)
        )
    }
}
