package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the app's backend, the rest of the "My" tab: the agent's credentials (pictures and
 * numbers sent for review), checking the agent's identity against the account, the commission of
 * the agent's deals, and the QR code of the WeChat official account.
 */
final class AccountExtra {
    private AccountExtra() {
    }

    /** Review states of a credential: not sent, under review (what the app shows after sending). */
    static final int NOT_SENT = -1;
    static final int IN_REVIEW = 1;

    private static final String[][] CREDENTIALS = {
            {"usersFace", "usersFaceVerify"}, {"postCard", "postCardVerify"},
            {"idCard", "idCardVerify"}, {"careerCard", "careerCardVerify"}};

    static void register(StubServer s) {
        s.on("fcb/member/myIdentification.do", r -> Reply.ok(identification(r.user)));
        s.on("fcb/member/uploadUserInfoImg.do", AccountExtra::uploadImg);
        s.on("fcb/member/saveIdentification.do", AccountExtra::saveIdentification);
        s.on("fcb/member/agencyVerify.do", AccountExtra::agencyVerify);
        s.on("fcb/member/mySaleMoney.do", AccountExtra::saleMoney);
        s.open("member/mp/qr-code", r -> new Reply.Raw(200, "text/plain;charset=UTF-8",
                (r.server.baseUrl() + "img/mpqr-" + r.integer("userId") + ".png").getBytes(StandardCharsets.UTF_8)));
    }

    /** The agent's credentials as stored; a new agent has sent none. */
    static JsonObject identification(JsonObject agent) {
        if (!agent.has("identification")) {
            JsonObject i = new JsonObject();
            for (String[] c : CREDENTIALS) {
                i.addProperty(c[0], "");
                i.addProperty(c[1], NOT_SENT);
            }
            i.addProperty("idCardNumber", "");
            i.addProperty("careerCardNumber", "");
            i.addProperty("licenceYear", 0);
            i.addProperty("licenceLevelId", 0);
            i.addProperty("licenceLevel", "");
            agent.add("identification", i);
        }
        return agent.getAsJsonObject("identification");
    }

    /** Keeps an uploaded picture (type 1 avatar, 2 card, 3 ID card, 4 certificate) and answers its URL. */
    private static Object uploadImg(Req r) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) {
            return Reply.fail("请选择图片");
        }
        String name = r.fileNames.get("file");
        String url = r.server.saveFile(data, "auth-" + r.userId() + "-" + r.integer("type") + "-"
                + (name == null || name.isEmpty() ? "img.jpg" : name));
        JsonObject d = new JsonObject();
        d.addProperty("filename", url);
        return Reply.ok(d);
    }

    /** Stores what the agent sent; every credential sent goes to review. */
    private static Object saveIdentification(Req r) {
        JsonObject i = identification(r.user);
        if (!r.has("usersFace") && i.get("usersFace").getAsString().isEmpty()) {
            return Reply.fail("请上传头像！");
        }
        if (r.has("idCardNumber") && !idCardValid(r.str("idCardNumber"))) {
            return Reply.fail("身份证号码格式不正确");
        }
        for (String[] c : CREDENTIALS) {
            if (r.has(c[0]) && !r.str(c[0]).equals(i.get(c[0]).getAsString())) {
                i.addProperty(c[0], r.str(c[0]));
                i.addProperty(c[1], IN_REVIEW);
            }
        }
        for (String k : new String[]{"idCardNumber", "careerCardNumber", "licenceLevel"}) {
            if (r.has(k)) {
                i.addProperty(k, r.str(k));
            }
        }
        for (String k : new String[]{"licenceYear", "licenceLevelId"}) {
            if (r.has(k)) {
                i.addProperty(k, r.integer(k));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("msg", "提交成功，请等待审核");
        return Reply.ok(d);
    }

    /**
     * Checks the agent's identity: the name must be the account's real name and the ID number a
     * well-formed one; the employee number must be given. The result is kept on the account
     * (verifyState 1 passed, -1 failed) and shown in the "My" tab.
     */
    private static Object agencyVerify(Req r) {
        String name = r.str("name");
        String idNumber = r.str("idNumber").toUpperCase();
        String licence = r.str("licenceNumber");
        if (name.isEmpty() || idNumber.isEmpty() || licence.isEmpty()) {
            return Reply.fail("请填写完整的身份信息");
        }
        boolean ok = name.equals(Account.str(r.user, "trueUsername")) && idCardValid(idNumber);
        r.user.addProperty("verifyState", ok ? 1 : -1);
        if (ok) {
            r.user.addProperty("verifyIdCard", idNumber);
            r.user.addProperty("verifyAgencyNumber", licence);
        }
        JsonObject d = new JsonObject();
        d.addProperty("verifyState", ok ? 1 : -1);
        d.addProperty("licenceNumber", licence);
        d.addProperty("msg", ok ? "身份验证通过" : "姓名与身份证号不匹配");
        return Reply.ok(d);
    }

    /** A 15-digit number, or 17 digits and the check character of GB 11643. */
    static boolean idCardValid(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * w[k];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /**
     * The commission of the agent's deals (table "saleMoney": state, customerName, saleMoney, time,
     * BringCustomerMode, floor, settled), newest first, with the settled and unsettled totals.
     */
    private static Object saleMoney(Req r) {
        List<JsonObject> rows = r.store().where("saleMoney", "userId", r.userId());
        int settled = 0;
        int open = 0;
        JsonArray list = new JsonArray();
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject m = rows.get(k);
            int money = (int) Math.round(Double.parseDouble(Account.str(m, "saleMoney").isEmpty() ? "0" : Account.str(m, "saleMoney")));
            if (m.has("settled") && m.get("settled").getAsBoolean()) {
                settled += money;
            } else {
                open += money;
            }
            list.add(m);
        }
        JsonObject my = new JsonObject();
        my.addProperty("totalsalemoney", settled + open);
        my.addProperty("settledsalemoney", settled);
        my.addProperty("notsettledsalemoney", open);
        JsonObject d = new JsonObject();
        d.add("myMoney", my);
        d.add("moneyList", list);
        return Reply.ok(d);
    }
}
