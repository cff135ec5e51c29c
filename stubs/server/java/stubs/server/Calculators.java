package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in for the app's backend, the calculators: the loan rates, the mortgage (equal
 * installments "BX" and equal principal "BJ", business and housing-fund loans in 万) and the taxes
 * of a sale.
 */
final class Calculators {
    private Calculators() {
    }

    static void register(StubServer s) {
        s.open("fcV5/public/getCalculatorRate.do", r -> Reply.ok(r.store().object("calculatorRates")));
        s.open("calculator/mortgage.do", Calculators::mortgage);
        s.open("calculator/tax.do", Calculators::tax);
    }

    private static String f(String pattern, double v) {
        return String.format(Locale.CHINA, pattern, v);
    }

    /** The yearly rate of a rate id: its "six" figure for more than five years, else "one". */
    private static double rate(Req r, String kind, int rateId, int years) {
        JsonArray rates = r.store().object("calculatorRates").getAsJsonArray(kind);
        JsonObject pick = rates.get(0).getAsJsonObject();
        for (JsonElement e : rates) {
            if (e.getAsJsonObject().get("rateId").getAsInt() == rateId) {
                pick = e.getAsJsonObject();
            }
        }
        return Double.parseDouble(pick.get(years > 5 ? "six" : "one").getAsString());
    }

    /** loanStyle 1 housing fund, 2 business, 3 both; shangye and gongjijin are the loans in 万, price the house. */
    private static Object mortgage(Req r) {
        int style = r.integer("loanStyle", 2);
        double busi = style == 1 ? 0 : r.num("shangye", 0) * 10000;
        double fund = style == 2 ? 0 : r.num("gongjijin", 0) * 10000;
        int busiYears = r.integer("timeStyleSY", 20);
        int fundYears = r.integer("timeStyleGJJ", 20);
        double busiRate = rate(r, "busi", r.integer("rateStyle", 1), busiYears);
        double fundRate = rate(r, "fund", r.integer("fundRateStyle", 1), fundYears);
        int months = Math.max(busi > 0 ? busiYears : 0, fund > 0 ? fundYears : 0) * 12;
        if (months <= 0 || busi + fund <= 0) {
            return Reply.fail("请输入贷款金额和年限");
        }
        double[] bx = new double[months];
        double[] bxPrincipal = new double[months];
        double[] bj = new double[months];
        double[] bjPrincipal = new double[months];
        schedule(busi, busiRate / 12, busiYears * 12, bx, bxPrincipal, bj, bjPrincipal);
        schedule(fund, fundRate / 12, fundYears * 12, bx, bxPrincipal, bj, bjPrincipal);
        double loan = busi + fund;
        double interestBX = -loan;
        double interestBJ = -loan;
        for (int i = 0; i < months; i++) {
            interestBX += bx[i];
            interestBJ += bj[i];
        }
        JsonObject d = new JsonObject();
        d.addProperty("loanStyle", style);
        d.addProperty("payStyle", r.integer("payStyle", 1));
        d.addProperty("calculatorStyle", r.integer("calculatorStyle", 1));
        d.addProperty("calculatorStyleData", r.str("calculatorStyleData"));
        d.addProperty("timeStyleSY", busiYears + "年");
        d.addProperty("timeStyleGJJ", fundYears + "年");
        d.addProperty("rateStyle", f("%.2f%%", busiRate * 100));
        d.addProperty("fundRateStyle", f("%.2f%%", fundRate * 100));
        double price = r.num("price", 0) * 10000;
        d.addProperty("downPayment", f("%.2f万", Math.max(0, price - loan) / 10000));
        d.addProperty("amount", f("%.2f万", loan / 10000));
        d.addProperty("averageMonthBX", f("%.2f元", bx[0]));
        d.addProperty("averageMonthBJ", f("%.2f元", bj[0]));
        d.addProperty("interestBX", f("%.2f万", interestBX / 10000));
        d.addProperty("interestBJ", f("%.2f万", interestBJ / 10000));
        d.add("loanMonthDetailListBX", details(bx, bxPrincipal, loan));
        d.add("loanMonthDetailListBJ", details(bj, bjPrincipal, loan));
        return Reply.ok(d);
    }

    /** Adds one loan's monthly payments (and their principal parts) to both schedules. */
    private static void schedule(double loan, double monthRate, int months, double[] bx, double[] bxP, double[] bj, double[] bjP) {
        if (loan <= 0 || months <= 0) {
            return;
        }
        double pow = Math.pow(1 + monthRate, months);
        double pay = monthRate == 0 ? loan / months : loan * monthRate * pow / (pow - 1);
        double left = loan;
        for (int i = 0; i < months; i++) {
            double principal = pay - left * monthRate;
            left -= principal;
            bx[i] += pay;
            bxP[i] += principal;
            double bjPrincipal = loan / months;
            bj[i] += bjPrincipal + (loan - bjPrincipal * i) * monthRate;
            bjP[i] += bjPrincipal;
        }
    }

    private static JsonArray details(double[] pay, double[] principal, double loan) {
        JsonArray a = new JsonArray();
        double left = loan;
        for (int i = 0; i < pay.length; i++) {
            left -= principal[i];
            JsonObject m = new JsonObject();
            m.addProperty("year", "第" + (i / 12 + 1) + "年");
            m.addProperty("month", (i % 12 + 1) + "月");
            m.addProperty("monthPrice", f("%.2f", pay[i]));
            m.addProperty("monthPrincipal", f("%.2f", principal[i]));
            m.addProperty("monthInterest", f("%.2f", pay[i] - principal[i]));
            m.addProperty("listPrice", f("%.2f", Math.max(0, left)));
            a.add(m);
        }
        return a;
    }

    /**
     * houseStyle 2 ordinary home, 3 other home, 4 business use; time 1 held under two years, 2 two
     * to five, 3 five or more; isOnly and isFirst 1 yes, 2 no. price in 万, houseArea in m².
     * Amounts end in " 元".
     */
    private static Object tax(Req r) {
        double price = r.num("price", 0) * 10000;
        double area = r.num("houseArea", 0);
        int style = r.integer("houseStyle", 2);
        int time = r.integer("time", 1);
        boolean only = r.integer("isOnly", 1) == 1;
        boolean first = r.integer("isFirst", 1) == 1;
        if (price <= 0 || area <= 0) {
            return Reply.fail("请输入房屋总价和面积");
        }
        double deedRate = style != 2 ? 0.03 : area <= 90 ? 0.01 : first ? 0.015 : 0.02;
        double vatRate = style == 4 || time == 1 ? 0.053 : 0;
        double personalRate = style != 4 && time == 3 && only ? 0 : 0.01;
        double landRate = style == 4 ? 0.03 : 0;
        double deed = price * deedRate;
        double vat = price * vatRate;
        double personal = price * personalRate;
        double land = price * landRate;
        double survey = area * 1.36;
        double stamp = 5;
        JsonObject d = new JsonObject();
        d.addProperty("houseStyle", style);
        d.addProperty("time", time);
        d.addProperty("isOnly", only ? 1 : 2);
        d.addProperty("isFirst", first ? 1 : 2);
        d.addProperty("deedTax", f("%.2f 元", deed));
        d.addProperty("deedTaxTime", f("%.1f%%", deedRate * 100));
        d.addProperty("deedTaxExplain", "契税按房屋总价的" + f("%.1f%%", deedRate * 100) + "计");
        d.addProperty("additionalTax", f("%.2f 元", vat));
        d.addProperty("additionalTaxTime", f("%.1f%%", vatRate * 100));
        d.addProperty("additionalTaxExplain", vatRate > 0 ? "增值税及附加按房屋总价的5.3%计" : "满两年的住宅免征增值税");
        d.addProperty("personalTax", f("%.2f 元", personal));
        d.addProperty("personalTaxExplain", personalRate > 0 ? "个人所得税按房屋总价的1%计" : "满五年且唯一的住宅免征个人所得税");
        d.addProperty("landAddedTax", f("%.2f 元", land));
        d.addProperty("landAddedTaxExplain", landRate > 0 ? "土地增值税按房屋总价的3%计" : "住宅免征土地增值税");
        d.addProperty("landSurveyFree", f("%.2f 元", survey));
        d.addProperty("houseOwnershipFree", f("%.2f 元", stamp));
        d.addProperty("landCertificateFree", f("%.2f 元", stamp));
        d.addProperty("taxFree", f("%.2f 元", deed + vat + personal + land + survey + stamp * 2));
        return Reply.ok(d);
    }
}
