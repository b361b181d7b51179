/*
 * Backend stand-in (see Backend): the current program's Shop endpoints: the live-course cart, orders and
 * their states, pay requests (an order string comes back; nothing is ever paid here), books, activation
 * codes, coins, VIP, the pay screen's VOD courses and live lessons (coins, or cash orders left unpaid in
 * shop_course_orders; prices read from the live area's vod_courses and live_series), and the oral contest
 * (list, stages, stage fees, enrolment, ranking). State keys start with "shop_"; a user's coins and VIP
 * flag live on the user. Coins are only spent from that balance.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void install(Backend b) {
        // Cart (GetBroadcastAddCarMiddle, ShopCartMiddle -> ShopCart: top-level shopId, data = the courses).
        b.route("/live/shop/addshop", (p, s) -> {
            if (course(s, p.get("course_id")) == null) return Backend.fail("课程不存在");
            JsonArray cart = cart(s, p.get("live_id"));
            if (!contains(cart, p.get("course_id"))) cart.add(p.get("course_id"));
            return Backend.ok(null);
        });
        b.route("/live/shop/shoplist", (p, s) -> {
            String liveId = p.get("live_id");
            JsonArray list = new JsonArray();
            for (JsonElement id : cart(s, liveId)) {
                JsonObject c = course(s, id.getAsString()).deepCopy();
                c.addProperty("isBuy", bought(s, liveId).contains(id.getAsString()) ? 1 : 0);
                list.add(c);
            }
            Map<String, Object> m = Backend.ok(list);
            m.put("shopId", liveId);
            return m;
        });
        b.route("/live/shop/delectshop", (p, s) -> {
            JsonArray cart = cart(s, p.get("live_id"));
            List<String> ids = ids(p.get("course_id"));
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ids.contains(cart.get(i).getAsString())) cart.remove(i);
            }
            return Backend.ok(null);
        });
        b.route("/live/shop/discount", (p, s) -> Backend.ok(s.state.getAsJsonObject("shop_discount").get("desc").getAsString()));
        // The price of a selection: total, discounted price and a fresh order number (OrderMessage).
        b.route("/live/shop/ordermessage", (p, s) -> {
            List<String> ids = ids(p.get("course_id"));
            if (ids.isEmpty()) return Backend.fail("请先选择课程");
            BigDecimal total = BigDecimal.ZERO;
            for (String id : ids) {
                JsonObject c = course(s, id);
                if (c == null) return Backend.fail("课程不存在");
                total = total.add(new BigDecimal(c.get("live_price").getAsString()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNum", "LO" + p.get("live_id") + System.currentTimeMillis());
            data.put("totalMoney", money(total));
            data.put("payPrice", money(discounted(s, total, ids.size())));
            return Backend.envelope(1, discountDesc(s, ids.size()), data);
        });
        // Stores an unpaid order of the courses and takes them out of the cart (OrderDetail).
        b.route("/live/shop/createorder", (p, s) -> {
            String liveId = p.get("live_id");
            List<String> ids = ids(p.get("course_id"));
            if (ids.isEmpty()) return Backend.fail("请先选择课程");
            BigDecimal total = BigDecimal.ZERO;
            for (String id : ids) {
                JsonObject c = course(s, id);
                if (c == null) return Backend.fail("课程不存在");
                if (bought(s, liveId).contains(id)) return Backend.fail("课程已购买");
                total = total.add(new BigDecimal(c.get("live_price").getAsString()));
            }
            int n = s.state.get("shop_next_order").getAsInt();
            s.state.addProperty("shop_next_order", n + 1);
            JsonObject order = new JsonObject();
            order.addProperty("live_id", liveId);
            order.addProperty("live_order_id", String.valueOf(n));
            order.addProperty("live_order_number", isEmpty(p.get("orderNum")) ? "LO" + n : p.get("orderNum"));
            order.addProperty("live_order_price", money(discounted(s, total, ids.size())));
            order.addProperty("live_order_discountPrice", money(total.subtract(discounted(s, total, ids.size()))));
            order.addProperty("live_order_createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("live_order_payTime", "");
            order.addProperty("live_order_state", "1");
            order.addProperty("live_pay_from", "");
            order.addProperty("live_order_paystate", "0");
            order.addProperty("live_order_type", "0");
            JsonArray courses = new JsonArray();
            for (String id : ids) courses.add(id);
            order.add("courses", courses);
            s.state.getAsJsonArray("shop_orders").add(order);
            JsonArray cart = cart(s, liveId);
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ids.contains(cart.get(i).getAsString())) cart.remove(i);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", str(order, "live_order_id"));
            data.put("payPrice", str(order, "live_order_price"));
            data.put("createTime", str(order, "live_order_createtime"));
            data.put("msg", "订单已生成");
            return Backend.ok(data);
        });
        // The courses the user already owns: status 1 with their ids, or 0 with none.
        b.route("/live/shop/checkclass", (p, s) -> {
            List<String> own = bought(s, p.get("live_id"));
            if (own.isEmpty()) return Backend.envelope(0, "未购买", null);
            List<Integer> ids = new ArrayList<>();
            for (String id : own) ids.add(Integer.valueOf(id));
            return Backend.ok(ids);
        });
        // Pay request for a live order or a book: an order string for Alipay (msg), prepay fields for WeChat.
        b.route("/v3_7/payment/topay", (p, s) -> {
            String subject;
            if (!isEmpty(p.get("order_id"))) {
                JsonObject order = order(s, p.get("order_id"));
                if (order == null) return Backend.fail("订单不存在");
                if ("1".equals(str(order, "live_order_paystate"))) return Backend.fail("订单已支付");
                order.addProperty("live_pay_from", p.get("pay_source"));
                subject = "live_order=" + str(order, "live_order_id") + "&total_amount=" + str(order, "live_order_price");
            } else {
                JsonObject book = book(s, p.get("book_id"));
                if (book == null) return Backend.fail("教材不存在");
                subject = "book_id=" + str(book, "book_id") + "&total_amount=" + str(book, "price");
            }
            return payReply(s, p.get("pay_source"), subject);
        });
        // The user's orders by pay state, a page at a time (GetPayRecord: data = [{order, course}]).
        b.route("/live/information/getorder", (p, s) -> {
            String liveId = p.get("live_id");
            String state = p.get("live_order_paystate");
            int page = intOr(p.get("curPage"), 1);
            int size = intOr(p.get("pageSize"), 20);
            List<JsonObject> mine = new ArrayList<>();
            JsonArray orders = s.state.getAsJsonArray("shop_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (str(o, "live_id").equals(liveId) && (isEmpty(state) || state.equals(str(o, "live_order_paystate")))) mine.add(o);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject o = mine.get(i).deepCopy();
                JsonArray courses = new JsonArray();
                for (JsonElement id : o.getAsJsonArray("courses")) courses.add(course(s, id.getAsString()));
                o.remove("courses");
                JsonObject entry = new JsonObject();
                entry.add("order", o);
                entry.add("course", courses);
                list.add(entry);
            }
            return Backend.ok(list);
        });
        // Deletes one of the user's unpaid orders.
        b.route("/live/information/deleteorder", (p, s) -> {
            JsonObject order = order(s, p.get("order_id"));
            if (order == null || !str(order, "live_id").equals(p.get("live_id"))) return Backend.fail("订单不存在");
            if ("1".equals(str(order, "live_order_paystate"))) return Backend.fail("已支付订单不能删除");
            s.state.getAsJsonArray("shop_orders").remove(order);
            return Backend.ok(null);
        });
        // Bought courses (GetMyClassTableBean): the courses of the user's paid orders; status 0 when none.
        b.route("/live/liveclass/getmycourse", (p, s) -> {
            List<String> own = bought(s, p.get("live_id"));
            int page = intOr(p.get("curPage"), 1);
            int size = intOr(p.get("pageSize"), 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(own.size(), page * size); i++) {
                JsonObject c = course(s, own.get(i)).deepCopy();
                c.addProperty("course_id", Integer.parseInt(own.get(i)));
                for (String k : new String[]{"live_course_begin", "live_course_end", "live_sign_begin", "live_sign_end"}) {
                    c.addProperty(k, str(c, k).replace(' ', 'T') + "+08:00");
                }
                list.add(c);
            }
            return list.size() == 0 ? Backend.envelope(0, "暂无课程", null) : Backend.ok(list);
        });
        // Coins earned in all (GoldAwardActivity reads data.coinCount and data.tip from the raw reply).
        b.route("/v3_9_1/vip/getgoldcoin", (p, s) -> {
            if (Routes.findUser(s, "uid", p.get("uid")) == null) return Backend.fail("用户不存在");
            int earned = 0;
            for (JsonElement e : s.state.getAsJsonArray("shop_coin_rewards")) {
                if (str(e.getAsJsonObject(), "uid").equals(p.get("uid"))) earned += e.getAsJsonObject().get("coin").getAsInt();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coinCount", earned);
            data.put("tip", s.state.get("shop_gold_tip").getAsString());
            return Backend.ok(data);
        });
        // The award notice of a type (GoldAwardBean: data = one notice), once to each user it is due to.
        b.route("/v3_9_1/bandunotify/goldnotify", (p, s) -> {
            JsonObject n = find(s.state.getAsJsonArray("shop_gold_notify"), "type", p.get("type"));
            if (n == null || !n.getAsJsonArray("due").remove(new com.google.gson.JsonPrimitive(String.valueOf(p.get("uid"))))) return Backend.fail("暂无通知");
            JsonObject data = n.deepCopy();
            data.remove("type");
            data.remove("due");
            return Backend.ok(data);
        });
        // A contest's stages for the user (StateListBean): a charged stage is locked until its fee is paid; by today's
        // date a stage is not open yet (stage_status 0), open (1), ended awaiting its results (2) or, from its set
        // result_time, has its results (result "1"): promoted when the user's application has moved to a later stage,
        // and in the last stage a prize by the user's place in its ranking. The user's best score is their ranking entry.
        b.route("/v4_1/competitioninformation/stagelist", (p, s) -> {
            JsonObject contest = find(s.state.getAsJsonArray("shop_contests"), "cp_id", p.get("cid"));
            if (contest == null) return Backend.fail("比赛不存在");
            JsonObject apply = contestApply(s, p.get("uid"), p.get("cid"));
            String today = java.time.LocalDate.now().toString();
            JsonArray stages = contest.getAsJsonArray("stages");
            int reached = -1;
            for (int i = 0; i < stages.size(); i++) {
                if (apply != null && str(stages.get(i).getAsJsonObject(), "id").equals(str(apply, "cp_stage"))) reached = i;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < stages.size(); i++) {
                JsonObject st = stages.get(i).getAsJsonObject();
                boolean open = !"1".equals(str(st, "isCharge")) || stagePaid(s, p.get("uid"), str(st, "id"));
                boolean results = st.has("result_time") && today.compareTo(str(st, "result_time")) >= 0;
                boolean last = i == stages.size() - 1;
                JsonObject mine = null;
                int place = 1;
                for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
                    JsonObject sc = e.getAsJsonObject();
                    if (apply != null && str(sc, "sid").equals(str(st, "id")) && str(sc, "gp_id").equals(str(apply, "gp_id"))) mine = sc;
                }
                for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
                    JsonObject sc = e.getAsJsonObject();
                    if (mine != null && str(sc, "sid").equals(str(st, "id")) && sc.get("score").getAsDouble() > mine.get("score").getAsDouble()) place++;
                }
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "title", "name", "start", "end", "img", "rule", "isCharge", "result_url"}) item.add(k, st.get(k));
                item.addProperty("black", 0);
                item.addProperty("lock_status", open ? 0 : 1);
                item.addProperty("can_pay", open ? 0 : 1);
                item.addProperty("result", results ? "1" : "0");
                item.addProperty("lastStage", last ? 1 : 0);
                item.addProperty("be_promoted", !results || last ? "" : reached > i ? "1" : "0");
                item.addProperty("stage_status", today.compareTo(str(st, "start")) < 0 ? 0 : today.compareTo(str(st, "end")) <= 0 ? 1 : 2);
                item.addProperty("homework_status", open ? 1 : 0);
                JsonObject hw = new JsonObject();
                hw.addProperty("is_done", mine == null ? "0" : "1");
                hw.addProperty("max_score", mine == null ? "0" : str(mine, "score"));
                hw.addProperty("prize", !results || !last || mine == null ? "0" : place <= 3 ? String.valueOf(place) : "4");
                item.add("homework", hw);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"cp_id", "gp_id", "cp_img", "cp_address", "cp_detail"}) data.add(k, contest.get(k));
            data.add("list", list);
            return Backend.ok(data);
        });
        // A stage fee in coins and cash and the balance (ChargeTeachingMaterialBean).
        b.route("/v4_1/competitioninformation/paymessage", (p, s) -> {
            JsonObject stage = stage(s, p.get("st_id"));
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (stage == null || user == null) return Backend.fail("比赛不存在");
            return Backend.ok(payMessage(s, user, stage.get("coin").getAsInt(), str(stage, "price")));
        });
        // A stage fee paid with coins: refused when the balance is short, else the stage opens for the user.
        b.route("/v4_1/payment/cpcoin", (p, s) -> {
            JsonObject stage = stage(s, p.get("st_id"));
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (stage == null || user == null) return Backend.fail("比赛不存在");
            if (stagePaid(s, str(user, "uid"), str(stage, "id"))) return Backend.fail("已缴费");
            if (!spend(user, stage.get("coin").getAsInt())) return Backend.fail("金币不足");
            JsonObject paid = s.state.getAsJsonObject("shop_contest_paid");
            if (!paid.has(str(user, "uid"))) paid.add(str(user, "uid"), new JsonArray());
            paid.getAsJsonArray(str(user, "uid")).add(str(stage, "id"));
            return Backend.envelope(1, "支付成功", null);
        });
        // A stage fee in cash: stores an unpaid fee order and answers the pay request.
        b.route("/v4_1/payment/cpcash", (p, s) -> {
            JsonObject stage = stage(s, p.get("st_id"));
            if (stage == null || Routes.findUser(s, "uid", p.get("uid")) == null) return Backend.fail("比赛不存在");
            JsonObject order = new JsonObject();
            order.addProperty("uid", p.get("uid"));
            order.addProperty("st_id", str(stage, "id"));
            order.addProperty("money", str(stage, "price"));
            order.addProperty("pay_source", p.get("pay_source"));
            order.addProperty("paid", false);
            s.state.getAsJsonArray("shop_contest_orders").add(order);
            return payReply(s, p.get("pay_source"), "st_id=" + str(stage, "id") + "&total_amount=" + str(stage, "price"));
        });
        // Contest enrolment form: stored with a new competitor number (ContestBean: data.competitor); fee unpaid.
        b.route("/v3_9_1/competition/submit", (p, s) -> {
            if (find(s.state.getAsJsonArray("shop_enrol_competitions"), "competition_id", p.get("competition_id")) == null) {
                return Backend.fail("比赛不存在");
            }
            if (Routes.findUser(s, "uid", p.get("uid")) == null) return Backend.fail("用户不存在");
            for (String k : new String[]{"real_name", "competitor_tel", "competitor_city", "competitor_school", "guide_teacher", "teacher_tel"}) {
                if (isEmpty(p.get(k))) return Backend.fail("请您把信息补充完整之后再提交");
            }
            int n = s.state.get("shop_next_competitor").getAsInt();
            s.state.addProperty("shop_next_competitor", n + 1);
            JsonObject e = Backend.GSON.toJsonTree(p).getAsJsonObject();
            e.addProperty("competitor", n);
            e.addProperty("paid", false);
            s.state.getAsJsonArray("shop_enrolments").add(e);
            JsonObject data = new JsonObject();
            data.addProperty("competitor", n);
            return Backend.envelope(1, "报名信息提交成功", data);
        });
        // The enrolment fee: the user's own enrolment gets a pay request; nothing is paid here.
        b.route("/v3_9_1/competition/topaycompetition", (p, s) -> {
            JsonObject e = find(s.state.getAsJsonArray("shop_enrolments"), "competitor", p.get("competitor"));
            if (e == null || !str(e, "uid").equals(p.get("user_id")) || !str(e, "competition_id").equals(p.get("competition"))) {
                return Backend.fail("报名信息不存在");
            }
            JsonObject c = find(s.state.getAsJsonArray("shop_enrol_competitions"), "competition_id", p.get("competition"));
            e.addProperty("pay_source", p.get("pay_source"));
            return payReply(s, p.get("pay_source"), "competitor=" + p.get("competitor") + "&total_amount=" + str(c, "fee"));
        });
        // A stage's ranking, best score first, and the entry (gid = the user's application) itself (DSRankBean).
        b.route("/v4_1/competitioninformation/rank", (p, s) -> {
            List<JsonObject> scores = new ArrayList<>();
            JsonObject mine = null;
            for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
                JsonObject sc = e.getAsJsonObject();
                if (!str(sc, "sid").equals(p.get("sid"))) continue;
                scores.add(sc);
                if (str(sc, "gp_id").equals(p.get("gid"))) mine = sc;
            }
            if (scores.isEmpty()) return Backend.fail("暂无排名");
            scores.sort((x, y) -> Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonObject sc : scores) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"real_name", "avatar", "score", "commit_time"}) item.add(k, sc.get(k));
                list.add(item);
            }
            JsonObject me = new JsonObject();
            me.addProperty("real_name", mine == null ? "" : str(mine, "real_name"));
            me.addProperty("avatar", mine == null ? "" : str(mine, "avatar"));
            me.addProperty("score", mine == null ? "0" : str(mine, "score"));
            JsonObject data = new JsonObject();
            data.add("userInfo", me);
            data.add("list", list);
            return Backend.ok(data);
        });
        // Contests of the user's area (DorbeVoDoctorPaperInfoBean); type 1: those the user has applied to (history).
        // A contest takes sign-ups on its web page (apply_url) until its apply_end (status 1); data.share is the
        // pop-up shown once that page reports success.
        b.route("/v4_1/competitioninformation/competitionlist", (p, s) -> {
            JsonArray list = new JsonArray();
            String today = java.time.LocalDate.now().toString();
            for (JsonElement e : s.state.getAsJsonArray("shop_contests")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject apply = contestApply(s, p.get("uid"), str(c, "cp_id"));
                if ("1".equals(p.get("type")) ? apply == null : !str(c, "area_code").equals(p.get("add_code"))) continue;
                JsonObject stage = c.getAsJsonArray("stages").get(0).getAsJsonObject();
                JsonObject now = new JsonObject();
                now.add("id", stage.get("id"));
                now.add("cp_id", c.get("cp_id"));
                now.add("st_name", stage.get("title"));
                now.add("st_start", stage.get("start"));
                now.add("st_end", stage.get("end"));
                now.add("st_charge", stage.get("isCharge"));
                JsonObject item = new JsonObject();
                item.add("id", c.get("cp_id"));
                for (String k : new String[]{"cp_name", "cp_con_img", "cp_explain", "apply_url", "apply_share_url"}) item.add(k, c.get(k));
                item.add("competition_url", c.get("cp_detail"));
                item.addProperty("status", today.compareTo(str(c, "apply_end")) <= 0 ? 1 : 0);
                item.addProperty("is_apply", apply == null ? 0 : 1);
                if (apply != null) {
                    JsonObject ap = apply.deepCopy();
                    ap.remove("uid");
                    item.add("apply", ap);
                }
                item.add("nowstatement", now);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("share", s.state.get("shop_contest_share"));
            data.add("conpetition", list);
            return Backend.ok(data);
        });
        // Book detail (TeachingAuxiliaryBean: data = [{friendly_tip, book: [..], unit_list: [..]}]).
        b.route("/v3_7/book/detail", (p, s) -> {
            JsonObject book = book(s, p.get("book_id"));
            if (book == null) return Backend.fail("教材不存在");
            JsonObject info = new JsonObject();
            for (String k : new String[]{"book_name", "cover", "version_name", "grade_code", "price"}) info.add(k, book.get(k));
            JsonArray books = new JsonArray();
            books.add(info);
            JsonArray units = new JsonArray();
            for (JsonElement u : book.getAsJsonArray("units")) {
                JsonObject unit = new JsonObject();
                unit.add("unit_name", u.isJsonObject() ? u.getAsJsonObject().get("unit_name") : u);
                units.add(unit);
            }
            JsonObject entry = new JsonObject();
            entry.add("friendly_tip", book.get("friendly_tip"));
            entry.add("book", books);
            entry.add("unit_list", units);
            JsonArray data = new JsonArray();
            data.add(entry);
            return Backend.ok(data);
        });
        // A book's price in cash and coins and the user's balance (ChargeTeachingMaterialBean).
        b.route("/v4/book/paymessage", (p, s) -> {
            JsonObject book = book(s, p.get("book_id"));
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            if (book == null || user == null) return Backend.fail("教材不存在");
            return Backend.ok(payMessage(s, user, book.get("coin").getAsInt(), str(book, "price")));
        });
        // Pays a book with coins: refused when the balance is short, else the coins go and the book is owned.
        b.route("/v4/book/coinpay", (p, s) -> {
            JsonObject book = book(s, p.get("book_id"));
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            if (book == null || user == null) return Backend.fail("教材不存在");
            if (owns(s, str(user, "uid"), str(book, "book_id"))) return Backend.fail("您已拥有该教辅");
            if (!spend(user, book.get("coin").getAsInt())) return Backend.fail("金币不足");
            own(s, str(user, "uid"), str(book, "book_id"));
            return Backend.envelope(1, "支付成功", null);
        });
        // Activation code of a book: a stored, unused code of that book unlocks it for the user.
        b.route("/v3_7/payment/activation", (p, s) -> {
            JsonObject code = find(s.state.getAsJsonArray("shop_activation_codes"), "code", p.get("code"));
            if (code == null || !str(code, "book_id").equals(p.get("book_id"))) return Backend.fail("激活码无效");
            if (!isEmpty(str(code, "used_by"))) return Backend.fail("激活码已被使用");
            if (Routes.findUser(s, "uid", p.get("user_id")) == null) return Backend.fail("用户不存在");
            code.addProperty("used_by", p.get("user_id"));
            own(s, p.get("user_id"), p.get("book_id"));
            return Backend.envelope(1, "激活成功", null);
        });
        // Coin recharge options and the balance (GoldBuyCoinMessageBean).
        b.route("/v4/user/buycoinmessage", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            if (user == null) return Backend.fail("用户不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userCoin", String.valueOf(coins(user)));
            data.put("tip", s.state.get("shop_coin_tip"));
            data.put("buyMessage", s.state.get("shop_coin_options"));
            return Backend.ok(data);
        });
        // A recharge: stores an unpaid coin order and answers the pay request; the balance stays until paid.
        b.route("/v4/user/buycoin", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            JsonObject option = find(s.state.getAsJsonArray("shop_coin_options"), "id", p.get("coinbuy_id"));
            if (user == null || option == null) return Backend.fail("无效的充值选项");
            JsonObject order = new JsonObject();
            order.addProperty("uid", str(user, "uid"));
            order.addProperty("coinbuy_id", str(option, "id"));
            order.addProperty("coin", option.get("coin").getAsInt());
            order.addProperty("money", str(option, "money"));
            order.addProperty("pay_source", p.get("pay_source"));
            order.addProperty("paid", false);
            s.state.getAsJsonArray("shop_coin_orders").add(order);
            return payReply(s, p.get("pay_source"), "coinbuy_id=" + str(option, "id") + "&total_amount=" + str(option, "money"));
        });
        // A VOD course's price in coins and cash and the balance (ChargeTeachingMaterialBean): chosen videos
        // (ids joined by commas: lessons, or a course of one lesson) or a whole course.
        b.route("/v4/coin/buyvideomessage", (p, s) -> videoPayMessage(s, p.get("user_id"), ids(p.get("videos"))));
        b.route("/v4/coin/videopaymessage", (p, s) -> videoPayMessage(s, p.get("user_id"), ids(p.get("video_sid"))));
        // Videos bought with coins: refused when the balance is short, else the coins go and the user owns them.
        b.route("/v4/coin/buyvideo", (p, s) -> coinBuyVideos(s, p.get("user_id"), ids(p.get("videos"))));
        b.route("/v4/coin/coinbuyvideo", (p, s) -> coinBuyVideos(s, p.get("user_id"), ids(p.get("video_series"))));
        // Videos or live lessons for cash: an unpaid order is stored and the pay request answered.
        b.route("/v4/cash/buyvideo", (p, s) -> cashOrder(s, p, "videos", ids(p.get("videos"))));
        b.route("/v4/cash/buyvideoserise", (p, s) -> cashOrder(s, p, "video_series", ids(p.get("video_series"))));
        b.route("/v4/cash/buylives", (p, s) -> cashOrder(s, p, "lives", ids(p.get("videos"))));
        b.route("/v4/cash/buyliveserise", (p, s) -> cashOrder(s, p, "live_series", ids(p.get("live_series"))));
        // VIP prices in cash and coins and the user's balance (BDBuyVipMessageBean).
        b.route("/v4/user/buyvipmessage", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            if (user == null) return Backend.fail("用户不存在");
            JsonObject msg = s.state.getAsJsonObject("shop_vip_message");
            JsonArray cash = new JsonArray();
            JsonArray coin = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("shop_vip_plans")) {
                JsonObject plan = e.getAsJsonObject();
                cash.add(plan(plan, str(plan, "truePrice"), str(plan, "oldPrice"), cash.size(), "元"));
                coin.add(plan(plan, str(plan, "coin"), str(plan, "oldCoin"), coin.size(), "金币"));
            }
            JsonObject forOrder = new JsonObject();
            forOrder.add("cash", cash);
            forOrder.add("coin", coin);
            JsonObject forMessage = new JsonObject();
            forMessage.add("title", msg.get("title"));
            forMessage.add("content", msg.get("content"));
            JsonObject buy = new JsonObject();
            buy.add("for_order", forOrder);
            buy.add("for_message", forMessage);
            buy.add("buy_coin", msg.get("buy_coin"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userCoin", coins(user));
            data.put("buyMessage", buy);
            return Backend.ok(data);
        });
        // VIP for coins: refused when the balance is short, else the coins go and the VIP period starts.
        b.route("/v4/user/buyvipusecoin", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            JsonObject plan = find(s.state.getAsJsonArray("shop_vip_plans"), "vip_type", p.get("vipType"));
            if (user == null || plan == null) return Backend.fail("无效的VIP类型");
            if (!spend(user, plan.get("coin").getAsInt())) return Backend.fail("金币不足");
            startVip(user, p.get("cid"), plan.get("months").getAsInt(), 0, "1");
            return Backend.envelope(1, "开通成功", null);
        });
        // VIP for cash: stores an unpaid VIP order and answers the pay request.
        b.route("/v4/user/topayvip", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("user_id"));
            JsonObject plan = find(s.state.getAsJsonArray("shop_vip_plans"), "vip_type", p.get("vipType"));
            if (user == null || plan == null) return Backend.fail("无效的VIP类型");
            JsonObject order = new JsonObject();
            order.addProperty("uid", str(user, "uid"));
            order.addProperty("vip_type", str(plan, "vip_type"));
            order.addProperty("cid", p.get("cid"));
            order.addProperty("money", str(plan, "truePrice"));
            order.addProperty("pay_source", p.get("pay_source"));
            order.addProperty("paid", false);
            s.state.getAsJsonArray("shop_vip_orders").add(order);
            return payReply(s, p.get("pay_source"), "vipType=" + str(plan, "vip_type") + "&total_amount=" + str(plan, "truePrice"));
        });
        // The VIP page (VipMessageBean: data = [one entry]); canTry until the user has tried VIP once.
        b.route("/v3_9/vipmessage/vipmessage", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) return Backend.fail("用户不存在");
            JsonObject msg = s.state.getAsJsonObject("shop_vip_message");
            JsonArray forOrder = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("shop_vip_plans")) {
                JsonObject plan = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("time", plan.get("months").getAsInt());
                o.addProperty("truePrice", plan.get("truePrice").getAsDouble());
                o.add("oldPrice", plan.get("oldPrice"));
                forOrder.add(o);
            }
            JsonObject forMessage = new JsonObject();
            forMessage.add("title", msg.get("title"));
            forMessage.add("content", msg.get("content"));
            JsonArray forMessages = new JsonArray();
            forMessages.add(forMessage);
            JsonObject pay = new JsonObject();
            pay.add("for_message", forMessages);
            pay.add("for_order", forOrder);
            JsonArray payMessage = new JsonArray();
            payMessage.add(pay);
            // canTry: 0 never tried, 1 on trial, 2 paid VIP, 3 lapsed; userMessage: the period as JSON text, or "false".
            JsonObject vip = new JsonObject();
            JsonArray dates = user.has("vip_date") ? user.getAsJsonArray("vip_date") : new JsonArray();
            boolean isVip = user.has("isVip") && user.get("isVip").getAsInt() == 1;
            if (dates.size() == 0) {
                vip.addProperty("canTry", tried(s, str(user, "uid")) ? 3 : 0);
                vip.addProperty("userMessage", "false");
            } else {
                JsonObject period = dates.get(0).getAsJsonObject();
                boolean trial = "0".equals(str(period, "vip_ways"));
                vip.addProperty("canTry", !isVip ? 3 : trial ? 1 : 2);
                JsonObject m = new JsonObject();
                m.addProperty("vip_ways", trial ? 0 : 1);
                m.addProperty("vip_classId", str(period, "vip_class"));
                m.addProperty("create_time", str(period, "begin_time").replace('T', ' ').substring(0, 19));
                m.addProperty("end_time", str(period, "end_time").replace('T', ' ').substring(0, 19));
                vip.addProperty("userMessage", m.toString());
            }
            JsonArray vipMessage = new JsonArray();
            vipMessage.add(vip);
            JsonObject entry = new JsonObject();
            entry.add("tip", msg.get("tip"));
            entry.add("grade", msg.get("grade"));
            entry.add("mustKnow", msg.get("mustKnow"));
            entry.add("payMessage", payMessage);
            entry.add("vipIntroduce", msg.get("vipIntroduce"));
            entry.add("vipMessage", vipMessage);
            JsonArray data = new JsonArray();
            data.add(entry);
            return Backend.ok(data);
        });
        // Try VIP once: a trial period of a few days; a second try is refused.
        b.route("/v3_9/user/tryvip", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) return Backend.fail("用户不存在");
            if (tried(s, str(user, "uid"))) return Backend.fail("您已试用过VIP");
            s.state.getAsJsonArray("shop_vip_tried").add(str(user, "uid"));
            startVip(user, p.get("cid"), 0, s.state.getAsJsonObject("shop_vip_message").get("try_days").getAsInt(), "0");
            return Backend.envelope(1, "试用成功", null);
        });
        // The VIP QQ group of the user's class (VipGroupBean).
        b.route("/v3_9/group/join", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) return Backend.fail("用户不存在");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("shop_qq_groups")) {
                if (str(e.getAsJsonObject(), "class_id").equals(str(user, "cid"))) data.add(e);
            }
            return data.size() == 0 ? Backend.fail("暂无VIP群") : Backend.ok(data);
        });
    }

    static Object videoPayMessage(Backend s, String uid, List<String> ids) {
        JsonObject user = Routes.findUser(s, "uid", uid);
        if (user == null) return Backend.fail("用户不存在");
        int price = videoPrice(s, ids);
        if (price < 0) return Backend.fail("课程不存在");
        return Backend.ok(payMessage(s, user, price, String.valueOf(price)));
    }

    static Object coinBuyVideos(Backend s, String uid, List<String> ids) {
        JsonObject user = Routes.findUser(s, "uid", uid);
        int price = videoPrice(s, ids);
        if (user == null || price < 0) return Backend.fail("课程不存在");
        for (String id : ids) {
            if (contains(videoBuyers(s, id), uid)) return Backend.fail("课程已购买");
        }
        if (!spend(user, price)) return Backend.fail("金币不足");
        for (String id : ids) videoBuyers(s, id).add(uid);
        return Backend.envelope(1, "购买成功", null);
    }

    /** A cash order (videos, a VOD course, live lessons or a live series) stored unpaid, and its pay request. */
    static Object cashOrder(Backend s, Map<String, String> p, String kind, List<String> ids) {
        if (Routes.findUser(s, "uid", p.get("user_id")) == null) return Backend.fail("用户不存在");
        int price = kind.startsWith("live") ? livePrice(s, p.get("user_id"), kind, ids) : videoPrice(s, ids);
        if (price < 0) return Backend.fail("课程不存在");
        for (String id : ids) {
            if (!kind.startsWith("live") && contains(videoBuyers(s, id), p.get("user_id"))) return Backend.fail("课程已购买");
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", p.get("user_id"));
        order.addProperty("kind", kind);
        order.addProperty("ids", String.join(",", ids));
        order.addProperty("money", String.valueOf(price));
        order.addProperty("pay_type", p.get("pay_type"));
        order.addProperty("pay_source", p.get("pay_source"));
        order.addProperty("paid", false);
        s.state.getAsJsonArray("shop_course_orders").add(order);
        return payReply(s, p.get("pay_source"), kind + "=" + String.join(",", ids) + "&total_amount=" + price);
    }

    /** The price of VOD courses (by course id) or lessons (by lesson id) in all; -1 when one is unknown. */
    static int videoPrice(Backend s, List<String> ids) {
        int total = 0;
        for (String id : ids) {
            JsonObject v = find(s.state.getAsJsonArray("vod_courses"), "id", id);
            if (v != null) {
                total += Integer.parseInt(str(v, "price"));
                continue;
            }
            JsonObject lesson = null;
            for (JsonElement e : s.state.getAsJsonArray("vod_courses")) {
                JsonObject l = find(e.getAsJsonObject().getAsJsonArray("lessons"), "id", id);
                if (l != null) lesson = l;
            }
            if (lesson == null) return -1;
            total += lesson.get("price").getAsInt();
        }
        return ids.isEmpty() ? -1 : total;
    }

    /** Who owns a VOD course (its buyers) or one of its lessons (the lesson's own buyers). */
    static JsonArray videoBuyers(Backend s, String id) {
        JsonObject v = find(s.state.getAsJsonArray("vod_courses"), "id", id);
        if (v != null) return v.getAsJsonArray("buyers");
        for (JsonElement e : s.state.getAsJsonArray("vod_courses")) {
            JsonObject l = find(e.getAsJsonObject().getAsJsonArray("lessons"), "id", id);
            if (l != null) {
                if (!l.has("buyers")) l.add("buyers", new JsonArray());
                return l.getAsJsonArray("buyers");
            }
        }
        return new JsonArray();
    }

    /** The price of live lessons the user is not enrolled in, or of a whole live series; -1 when unknown. */
    static int livePrice(Backend s, String uid, String kind, List<String> ids) {
        int total = 0;
        for (String id : ids) {
            boolean found = false;
            for (JsonElement e : s.state.getAsJsonArray("live_series")) {
                JsonObject series = e.getAsJsonObject();
                if ("live_series".equals(kind) && str(series, "sid").equals(id)) {
                    total += Integer.parseInt(str(series, "price"));
                    found = true;
                }
                JsonObject lesson = "lives".equals(kind) ? find(series.getAsJsonArray("lessons"), "cid", id) : null;
                if (lesson != null) {
                    found = true;
                    boolean enrolled = false;
                    for (JsonElement en : s.state.getAsJsonArray("live_enrolments")) {
                        JsonObject o = en.getAsJsonObject();
                        if (str(o, "uid").equals(uid) && str(o, "cid").equals(id)) enrolled = true;
                    }
                    if (!enrolled) total += lesson.get("price").getAsInt();
                }
            }
            if (!found) return -1;
        }
        return ids.isEmpty() ? -1 : total;
    }

    /** A VIP plan as the pay screen lists it: type is the unit its prices are shown in. */
    static JsonObject plan(JsonObject plan, String price, String old, int index, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("oldPrice", old);
        o.addProperty("time", str(plan, "time"));
        o.addProperty("chose", index == 0 ? 1 : 0);
        o.addProperty("type", unit);
        o.addProperty("vip_type", str(plan, "vip_type"));
        o.addProperty("truePrice", price);
        return o;
    }

    static JsonObject stage(Backend s, String id) {
        for (JsonElement c : s.state.getAsJsonArray("shop_contests")) {
            JsonObject st = find(c.getAsJsonObject().getAsJsonArray("stages"), "id", id);
            if (st != null) return st;
        }
        return null;
    }

    /** The user's application to a contest (shop_contest_applies), or null. */
    static JsonObject contestApply(Backend s, String uid, String cpId) {
        JsonObject apply = null;
        for (JsonElement a : s.state.getAsJsonArray("shop_contest_applies")) {
            JsonObject ap = a.getAsJsonObject();
            if (str(ap, "uid").equals(uid) && str(ap, "cp_id").equals(cpId)) apply = ap;
        }
        return apply;
    }

    static boolean stagePaid(Backend s, String uid, String stageId) {
        JsonObject paid = s.state.getAsJsonObject("shop_contest_paid");
        return uid != null && paid.has(uid) && contains(paid.getAsJsonArray(uid), stageId);
    }

    static boolean tried(Backend s, String uid) {
        return contains(s.state.getAsJsonArray("shop_vip_tried"), uid);
    }

    /** Makes the user VIP from now (or from the end of a running period) for the months and days given. */
    static void startVip(JsonObject user, String cid, int months, int days, String ways) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.util.Date begin = c.getTime();
        c.add(java.util.Calendar.MONTH, months);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        JsonObject period = new JsonObject();
        period.addProperty("vip_class", isEmpty(cid) ? str(user, "cid") : cid);
        period.addProperty("begin_time", iso.format(begin));
        period.addProperty("end_time", iso.format(c.getTime()));
        period.addProperty("vip_ways", ways);
        JsonArray dates = new JsonArray();
        dates.add(period);
        user.add("vip_date", dates);
        user.addProperty("isVip", 1);
    }

    /** ChargeTeachingMaterialBean.data: the balance, the price in coins and cash, and the coin tip. */
    static Map<String, Object> payMessage(Backend s, JsonObject user, int coins, String rmb) {
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("myCoin", coins(user));
        coin.put("buyCoin", "充值金币");
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("coin", coins);
        money.put("RMB", rmb);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", coin);
        data.put("money", money);
        data.put("share", new LinkedHashMap<>());
        data.put("tip", s.state.get("shop_coin_tip"));
        return data;
    }

    static int coins(JsonObject user) {
        return user.has("coins") ? user.get("coins").getAsInt() : 0;
    }

    /** Takes coins from the user's balance; false (and nothing taken) when it is short. */
    static boolean spend(JsonObject user, int amount) {
        if (coins(user) < amount) return false;
        user.addProperty("coins", coins(user) - amount);
        return true;
    }

    static boolean owns(Backend s, String uid, String bookId) {
        JsonObject owned = s.state.getAsJsonObject("shop_owned_books");
        return owned.has(uid) && contains(owned.getAsJsonArray(uid), bookId);
    }

    static void own(Backend s, String uid, String bookId) {
        JsonObject owned = s.state.getAsJsonObject("shop_owned_books");
        if (!owned.has(uid)) owned.add(uid, new JsonArray());
        if (!contains(owned.getAsJsonArray(uid), bookId)) owned.getAsJsonArray(uid).add(bookId);
    }

    /** The pay reply: on Alipay (pay_source 2) msg carries the order string; otherwise data has WeChat's prepay fields. */
    static Map<String, Object> payReply(Backend s, String paySource, String subject) {
        // In this stub the Alipay order string and the WeChat prepay fields carry the fixed text
        // "unsigned" where a signature belongs, and the prepay id and nonce come from the clock.
        // Alipay and WeChat Pay both require a signature made with the merchant's key and a prepay
        // id that the pay service itself issued, so neither service can complete a payment from
        // these replies.
        if ("2".equals(paySource)) {
            return Backend.envelope(1, "app_id=stand-in&biz_content=" + subject + "&sign=unsigned", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prepay_id", "wx" + System.currentTimeMillis());
        data.put("nonce_str", Long.toHexString(System.nanoTime()));
        data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", "unsigned");
        return Backend.ok(data);
    }

    /** Courses of the user's paid orders. */
    static List<String> bought(Backend s, String liveId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("shop_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "live_id").equals(liveId) && "1".equals(str(o, "live_order_paystate"))) {
                for (JsonElement id : o.getAsJsonArray("courses")) ids.add(id.getAsString());
            }
        }
        return ids;
    }

    static BigDecimal discounted(Backend s, BigDecimal total, int count) {
        JsonObject d = s.state.getAsJsonObject("shop_discount");
        if (count < d.get("min_courses").getAsInt()) return total;
        return total.multiply(d.get("rate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    static String discountDesc(Backend s, int count) {
        JsonObject d = s.state.getAsJsonObject("shop_discount");
        return count < d.get("min_courses").getAsInt() ? "" : d.get("desc").getAsString();
    }

    static JsonArray cart(Backend s, String liveId) {
        JsonObject carts = s.state.getAsJsonObject("shop_carts");
        if (!carts.has(liveId)) carts.add(liveId, new JsonArray());
        return carts.getAsJsonArray(liveId);
    }

    static JsonObject course(Backend s, String id) {
        return find(s.state.getAsJsonArray("shop_courses"), "course_id", id);
    }

    static JsonObject order(Backend s, String id) {
        return find(s.state.getAsJsonArray("shop_orders"), "live_order_id", id);
    }

    /** A book of the shop, or else a textbook of the practice catalogue. */
    static JsonObject book(Backend s, String id) {
        JsonObject book = s.state.has("shop_books") ? find(s.state.getAsJsonArray("shop_books"), "book_id", id) : null;
        return book != null ? book : PracticeRoutes.book(s, id);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String id : Arrays.asList(csv.split(","))) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int intOr(String v, int or) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return or;
        }
    }

    static String str(JsonObject o, String key) {
        return Routes.str(o, key);
    }

    static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
