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
import me.dorbevo.talk.android.phone.activity.OrderDetailActivity;
import me.dorbevo.talk.android.phone.activity.ShoppingCartActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;
import stubserver.Backend;
import testsupport.Screens;

/** G1/G2: the cart, the order made from it, its payment (unpaid) and the unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartToOrderToUnpaidPayment() {
        Backend b = Shop.student();
        // The course page opens the cart without extras.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyc_shopcart);
        Screens.until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("购买两门及以上课程享9折优惠", text(cart, R.id.tv_shopcart_discount_desc));

        // Delete the third course from its row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(2).findViewById(R.id.tv_item_delete).performClick();
        Shop.confirm();
        Screens.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, b.state.getAsJsonObject("shop_carts").getAsJsonArray("2001").size());

        // Select all, then settle: the order screen shows the total and the discounted price.
        Shop.click(cart, R.id.iv_shopcart_select_all);
        Shop.click(cart, R.id.tv_shopcart_submit);
        LiveOrderActivity order = Shop.next(cart, LiveOrderActivity.class);
        assertEquals("小计：￥49.90", text(order, R.id.tv_live_order_original_cost));
        assertEquals("优惠价：￥44.91", text(order, R.id.tv_live_order_disco_cost));

        Shop.click(order, R.id.tv_live_order_pay);
        OrderDetailActivity detail = Shop.next(order, OrderDetailActivity.class);
        JsonObject stored = b.state.getAsJsonArray("shop_orders").get(0).getAsJsonObject();
        assertEquals("44.91", stored.get("live_order_price").getAsString());
        assertEquals("订单状态:未支付", text(detail, R.id.tv_ordetail_status));

        // Pay by Alipay: the payment ends unpaid and the unpaid orders open.
        Shop.click(detail, R.id.tv_ordetail_pay);
        Shop.click(Shop.popup(R.id.iv_alipay_select));
        Shop.click(Shop.popup(R.id.tv_pop_pay_confirm));
        UnpaidOrderActivity unpaid = Shop.next(detail, UnpaidOrderActivity.class);
        assertEquals("0", stored.get("live_order_paystate").getAsString());
        RecyclerView list = (RecyclerView) unpaid.findViewById(R.id.rv_unpaid_order);
        Screens.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(unpaid).toString(), Screens.texts(unpaid).contains("待付款"));
    }
}
