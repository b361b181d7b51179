/*
 * Walks the student's course cart into an order and an unpaid payment, and checks unpaid-order
 * deletion, pay records and bought courses, each time against the stub Backend's stored state.
 * Each test starts from Shop.student(), and storeOrder seeds orders straight into shop_orders so
 * the order screens have known rows. RecyclerView rows exist as children only after the list is
 * measured and laid out, so every deletion forces a layout before it reads a row's views.
 */
package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveOrderActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.PayRecordActivity;
import me.dorbevo.talk.android.phone.activity.OrderDetailActivity;
import me.dorbevo.talk.android.phone.activity.ShoppingCartActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;
import stubserver.Backend;
import testsupport.Screens;

/** The cart, the order made from it, its payment (unpaid) and the unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /**
     * Reads a TextView's text by id; a missing id gives a NullPointerException, and a view that is
     * not a TextView gives a ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartToOrderToUnpaidPayment() {
        Backend b = Shop.student();
        // The course page opens the cart without extras.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyc_shopcart);
        // The seeded cart holds three courses; the wait covers the asynchronous load.
        Screens.until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("购买两门及以上课程享9折优惠", text(cart, R.id.tv_shopcart_discount_desc));

        // Delete the third course from its row.
        rows.measure(0, 0);
        // A forced 1000 by 3000 px layout makes the adapter bind its rows, so getChildAt(2)
        // returns the third row; without it the list has no children.
        rows.layout(0, 0, 1000, 3000);
        Screens.tap(rows.getChildAt(2).findViewById(R.id.tv_item_delete));
        // The delete asks for confirmation, and the backend drops the course only once
        // Shop.confirm answers it.
        Shop.confirm();
        Screens.until(() -> rows.getAdapter().getItemCount() == 2);
        // The stored cart under key 2001 now holds two entries, matching the two rows left.
        assertEquals(2, b.state.getAsJsonObject("shop_carts").getAsJsonArray("2001").size());

        // Select all, then settle: the order screen shows the total and the discounted price.
        Shop.click(cart, R.id.iv_shopcart_select_all);
        Shop.click(cart, R.id.tv_shopcart_submit);
        LiveOrderActivity order = Screens.next(cart, LiveOrderActivity.class);
        assertEquals("小计：￥49.90", text(order, R.id.tv_live_order_original_cost));
        // The two remaining courses total 49.90; the discounted price is 49.90 × 0.9 = 44.91.
        assertEquals("优惠价：￥44.91", text(order, R.id.tv_live_order_disco_cost));

        Shop.click(order, R.id.tv_live_order_pay);
        OrderDetailActivity detail = Screens.next(order, OrderDetailActivity.class);
        // The new order is the first element of shop_orders, and the price it stores is the
        // discounted 44.91, not the subtotal.
        JsonObject stored = b.state.getAsJsonArray("shop_orders").get(0).getAsJsonObject();
        assertEquals("44.91", stored.get("live_order_price").getAsString());
        assertEquals("订单状态:未支付", text(detail, R.id.tv_ordetail_status));

        // Pay by Alipay: the payment ends unpaid and the unpaid orders open.
        Shop.click(detail, R.id.tv_ordetail_pay);
        // The choice of payment method lives in a popup, not in the activity's layout, so its
        // views are found through Shop.popup.
        Shop.click(Shop.popup(R.id.iv_alipay_select));
        Shop.click(Shop.popup(R.id.tv_pop_pay_confirm));
        UnpaidOrderActivity unpaid = Screens.next(detail, UnpaidOrderActivity.class);
        // A paystate of "0" shows the order was left unpaid once the payment did not complete.
        assertEquals("0", stored.get("live_order_paystate").getAsString());
        RecyclerView list = (RecyclerView) unpaid.findViewById(R.id.rv_unpaid_order);
        Screens.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(unpaid).toString(), Screens.texts(unpaid).contains("待付款"));
    }

    /** An order of one course, stored as createorder stores it; paid only because this test says so. */
    static void storeOrder(Backend b, String id, String course, String payState) {
        // The fields follow an order as the backend stores it; the tests below pass payState "1"
        // for an order that shows in pay records and "0" for one that shows on the unpaid screen.
        JsonObject o = new JsonObject();
        o.addProperty("live_id", "2001");
        o.addProperty("live_order_id", id);
        o.addProperty("live_order_number", "LO" + id);
        o.addProperty("live_order_price", "30.00");
        o.addProperty("live_order_discountPrice", "0.00");
        o.addProperty("live_order_createtime", "2026-12-01 10:00:00");
        o.addProperty("live_order_payTime", "");
        o.addProperty("live_order_state", "1");
        o.addProperty("live_pay_from", "2");
        o.addProperty("live_order_paystate", payState);
        o.addProperty("live_order_type", "0");
        com.google.gson.JsonArray courses = new com.google.gson.JsonArray();
        courses.add(course);
        o.add("courses", courses);
        b.state.getAsJsonArray("shop_orders").add(o);
    }

    @Test
    public void unpaidOrderDeletedPaidOneInRecordsAndBoughtCourses() {
        Backend b = Shop.student();
        // 8001 is paid, with course 301, and 8002 unpaid, with 302, so the unpaid screen should
        // list exactly one row.
        storeOrder(b, "8001", "301", "1");
        storeOrder(b, "8002", "302", "0");

        // The unpaid orders (opened after a failed payment, no extras): only the unpaid one; delete it.
        UnpaidOrderActivity unpaid = Robolectric.buildActivity(UnpaidOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) unpaid.findViewById(R.id.rv_unpaid_order);
        Screens.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_item_delete));
        Shop.confirm();
        Screens.until(() -> list.getAdapter().getItemCount() == 0);
        // Only the paid order 8001 remains stored.
        assertEquals(1, b.state.getAsJsonArray("shop_orders").size());

        // Pay records (the unpaid screen's right button) list the paid order.
        Shop.click(unpaid, R.id.more);
        PayRecordActivity records = Screens.next(unpaid, PayRecordActivity.class);
        // The paid order is found by its number, which storeOrder builds as "LO" plus the id.
        Screens.until(() -> Screens.texts(records).toString().contains("LO8001"));

        // The paid course is among the bought courses.
        MyBuyCourseActivity bought = Robolectric.buildActivity(MyBuyCourseActivity.class).setup().get();
        android.widget.ListView courses = (android.widget.ListView) bought.findViewById(R.id.load_buy_course_list);
        Screens.until(() -> courses.getCount() > 1);
        // The title is read from the adapter's item at position 0, not from a row view, so no
        // layout is needed.
        assertEquals("七年级口语提升班", ((me.dorbevo.talk.android.phone.bean.GetMyClassTableBean.DataEntity) courses.getItemAtPosition(0)).live_title);

        // Three unpaid orders: deleting the first row, then the (new) second one, deletes the orders those rows show.
        storeOrder(b, "8003", "302", "0");
        storeOrder(b, "8004", "302", "0");
        storeOrder(b, "8005", "302", "0");
        UnpaidOrderActivity three = Robolectric.buildActivity(UnpaidOrderActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) three.findViewById(R.id.rv_unpaid_order);
        Screens.until(() -> rows.getAdapter().getItemCount() == 3);
        java.util.List<String> deleted = new java.util.ArrayList<>();
        for (int row = 0; row < 2; row++) {
            // The lambda below can capture only an effectively final variable, so the expected
            // count after this pass's delete is copied into a fresh local: 2, then 1.
            int left = 2 - row;
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            // The order number shown in the row is recorded before the delete, so the test can
            // check which orders the tapped rows actually showed.
            deleted.add(((TextView) rows.getChildAt(row).findViewById(R.id.tv_id_unpaid_order)).getText().toString());
            Screens.tap(rows.getChildAt(row).findViewById(R.id.tv_item_delete));
            Shop.confirm();
            Screens.until(() -> rows.getAdapter().getItemCount() == left);
        }
        java.util.List<String> kept = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement o : b.state.getAsJsonArray("shop_orders")) kept.add(o.getAsJsonObject().get("live_order_number").getAsString());
        // The expected values mean the list shows newest first: row 0 holds LO8005, and after it
        // goes the rows are LO8004 and LO8003, so row 1 is LO8003; LO8004 and the paid LO8001
        // stay.
        assertEquals(java.util.Arrays.asList("LO8005", "LO8003"), deleted);
        assertEquals(java.util.Arrays.asList("LO8001", "LO8004"), kept);
    }
}
