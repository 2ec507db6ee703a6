/*
 * Converts decimal amounts held as strings with BigDecimal. It shifts values between integer base
 * units and whole units by powers of ten, does string arithmetic, and renders amounts for display.
 * Many methods strip thousands commas, parse, compute and return text. Failure handling differs by
 * method: some return "0" or "", while others let NumberFormatException or ArithmeticException
 * reach the caller. For display, setCountFunction and numberFormatENFunction pick decimals by
 * price, numberFormatFunction abbreviates large values with unit suffixes, and numberFormat3
 * compacts tiny values into a "0.0(n)digits" form that unNumberFormat parses back, so those two
 * must change together. All methods are static and share no state.
 */
package com.FenroTix.io.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.FenroTix.io.app.AppApplication;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 用于BigDecimal与String、BigDecimal与数字之间进行转化的类
 */

public class BigDecimalUtils {

    /**
     * Divides exactly by 10^9. BigDecimal.divide without a scale succeeds here because a power of
     * ten always gives a terminating quotient, so "1500000000" gives "1.5". An empty string throws
     * NumberFormatException.
     */
    public static String weiToGwei(String wei) {
        return new BigDecimal(wei).divide(new BigDecimal(10).pow(9)).toPlainString();
    }

    public static String gweiTowei(String gwei) {
        // Multiplies by 10^9, and ROUND_DOWN drops anything below one whole base unit. "1.5" gives
        // "1500000000" and "0.0000000001" gives "0".
        return new BigDecimal(gwei).multiply(new BigDecimal(10).pow(9)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String gweiToEth(String gwei) {
        // Same arithmetic as weiToGwei: an exact division by 10^9 with no rounding.
        return new BigDecimal(gwei).divide(new BigDecimal(10).pow(9)).toPlainString();
    }

    public static String ethToWei(String eth) {
        // Empty or null input counts as zero instead of throwing. Any fraction below 10^-18 is
        // dropped, so "0.1" gives "100000000000000000".
        if (TextUtils.isEmpty(eth)) eth = "0";
        return new BigDecimal(eth).multiply(new BigDecimal(10).pow(18)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String ethToGwei(String eth) {
        // There is no empty check, so an empty string throws. The product is truncated to a whole
        // number.
        return new BigDecimal(eth).multiply(new BigDecimal(10).pow(9)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * Empty input returns "0". Otherwise it divides exactly by 10^18, so "2500000000000000000"
     * gives "2.5".
     */
    public static String weiToEth(String wei) {
        if (TextUtils.isEmpty(wei)) return "0";
        return new BigDecimal(wei).divide(new BigDecimal(10).pow(18)).toPlainString();
    }

// BigDecimal运算

    public static String weiToEthWithDecimal(String value, int decimal) {
        // Empty text, whitespace-only text, the literal "0" and the text "null" in any case all
        // return "0". Other spellings of zero, such as "0.0", still reach the division.
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("0") || value.equalsIgnoreCase("null") || TextUtils.isEmpty(value.trim())) {
            return "0";
        }
        // With zero decimals the input comes back untouched and is not normalised, so "007" stays
        // "007".
        if (decimal == 0) return value;
        // Divides exactly by 10^decimal, so "1234500" with 6 gives "1.2345". A negative decimal
        // makes pow throw ArithmeticException.
        return new BigDecimal(value).divide(new BigDecimal(10).pow(decimal)).toPlainString();
    }

    public static String ethToWeiWithDecimal(String value, int decimal) {
        // Empty input counts as zero. The scaled product is truncated, so "1.23456789" with 6
        // decimals gives "1234567".
        if (TextUtils.isEmpty(value)) value = "0";
        return new BigDecimal(value).multiply(new BigDecimal(10).pow(decimal)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }

// 纯数字转换字符串

    public static String toNumber(String value) {
        // Formats with six fixed decimals and grouping through saveDecimals, so "1234.5" gives
        // "1,234.500000". The input must not be null, because saveDecimals calls replaceAll on it
        // directly.
        return saveDecimals(value, 6);
    }

    public static String toNumber4(String value) {
        // Pattern -1 means a whole number with no grouping. DecimalFormat rounds half-even, so
        // "1234.5" gives "1234" and "1235.5" gives "1236".
        return saveDecimals(value, -1);
    }

    public static String toNumber2(String value) {
        // Checks for empty input first, then formats with two fixed decimals, so "0.5" gives
        // "0.50".
        if (TextUtils.isEmpty(value)) return "0";
        return saveDecimals(value, 2);
    }

    public static String toNumber3(String value) {
        // Commas are not stripped, so grouped input throws NumberFormatException. "###,###" rounds
        // to a whole number half-even and groups it.
        BigDecimal y = new BigDecimal(value);
        DecimalFormat formatter = new DecimalFormat("###,###");
        if (formatter.format(y).equalsIgnoreCase(".")) {
            return "0";
        }
        return formatter.format(y);

    }

    public static String balanceToNumber(String token, String price) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(price))
            return "0";
        // Neither string has its commas removed before parsing. The product keeps at most two
        // decimals and drops trailing zeros: "3" times "1.234" is 3.702, shown as "3.7".
        BigDecimal y = new BigDecimal(token).multiply((new BigDecimal(price)));
        DecimalFormat formatter = new DecimalFormat("###,###.##");
        return formatter.format(y);
    }

    public static String multiplication(String count, String price) {
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(price))
            return "0";
        // Removes commas first. The pattern allows up to four decimals with no grouping, so
        // "1,000" times "0.12345" gives "123.45".
        BigDecimal y = new BigDecimal(count.replaceAll(",", "")).multiply((new BigDecimal(price.replaceAll(",", ""))));
        DecimalFormat formatter = new DecimalFormat("######.####");
        return formatter.format(y);
    }

    public static String multipliy(String count, String price) {
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(price))
            return "0";
        // unNumberFormat also removes "$" and expands the "0.0(n)digits" form, so values produced
        // by numberFormat3 can be multiplied. The product is exact, with no rounding.
        count = unNumberFormat(count);
        price = unNumberFormat(price);
        return new BigDecimal(count.replaceAll(",", "")).multiply((new BigDecimal(price.replaceAll(",", "")))).toPlainString();
    }

    public static String multipliy(String count, String price, String fee) {
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(price) || TextUtils.isEmpty(fee))
            return "0";
        // Each factor goes through unNumberFormat, and the exact triple product is returned as
        // plain text.
        count = unNumberFormat(count);
        price = unNumberFormat(price);
        fee = unNumberFormat(fee);
        return new BigDecimal(count.replaceAll(",", "")).multiply((new BigDecimal(price.replaceAll(",", "")))).multiply((new BigDecimal(fee.replaceAll(",", "")))).toPlainString();
    }

    public static String roundUp(String value) {
        // ROUND_UP rounds away from zero, so "1.01" gives "2" and "-1.2" gives "-2".
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_UP).toPlainString();
    }

    /**
     *
     * 保留小数位向上取整
     * @param value 数值
     * @param num 小数位
     */
    public static String roundUp(String value, int num) {
        // "0.1234" with 2 gives "0.13". Shorter values are padded, so "1.5" with 3 gives "1.500".
        return new BigDecimal(value).setScale(num, BigDecimal.ROUND_UP).toPlainString();
    }

    public static String divide(String count, String pool) {
        try {
            if (TextUtils.isEmpty(count) || TextUtils.isEmpty(pool))
                return "0";
            BigDecimal price = null;
            // Keeps thirty decimals, truncated toward zero, and the result keeps its trailing
            // zeros: "1" over "4" gives "0.25" followed by 28 zeros. A zero divisor or a bad
            // number throws, and the catch below turns it into "0".
            price = new BigDecimal(count.replaceAll(",", "")).divide((new BigDecimal(pool.replaceAll(",", ""))),30, BigDecimal.ROUND_DOWN);
            Log.e("TAG", "设置数值: "+price );
            return price.toPlainString();
        }catch (Exception e)
        {

        }
        return "0";

    }

    public static String division(String count, String pool) {
        // Only the literal "0" is caught early; spellings like "0.00" reach the division. A zero
        // divisor then throws ArithmeticException, which the catch maps to "0".
        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(pool) || pool.equalsIgnoreCase("0") || count.equalsIgnoreCase("0"))
            return "0";
        try {
            // The quotient is truncated to four decimals, then the pattern drops trailing zeros
            // without grouping: "10" over "3" gives "3.3333" and "10" over "4" gives "2.5".
            BigDecimal price = new BigDecimal(count.replaceAll(",", "")).divide((new BigDecimal(pool.replaceAll(",", ""))), 4, BigDecimal.ROUND_DOWN);
            DecimalFormat formatter = new DecimalFormat("######.####");
            return formatter.format(price);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String division(String fee, String currency,String format) {
        if (TextUtils.isEmpty(fee) || TextUtils.isEmpty(currency)|| currency.equalsIgnoreCase("0") || fee.equalsIgnoreCase("0"))
            return "0";
        try {
            // The quotient is truncated to four decimals, then the caller's pattern rounds it
            // again half-even. With "###.##", 123456789 over 100000000 is 1.2345, shown as "1.23".
            BigDecimal price = new BigDecimal(fee.replaceAll(",", "")).divide((new BigDecimal(currency.replaceAll(",", ""))), 4, BigDecimal.ROUND_DOWN);
            DecimalFormat formatter = new DecimalFormat(format);
            return formatter.format(price);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String canBuy(String fee, String currency,int decimal) {
        String canClick = "";
        try {
            // Scales the fee down by 10^decimal, divides it by currency and truncates to four
            // places. Fee "2000000" with decimal 6 and currency "3" gives 2/3, which becomes
            // 0.6666.
            BigDecimal price = new BigDecimal(weiToEthWithDecimal(fee, decimal)).divide((new BigDecimal(currency)), 4, BigDecimal.ROUND_DOWN);
            DecimalFormat formatter = new DecimalFormat("###,###.####");
            canClick = formatter.format(price);
            // numberFormat strips the grouping commas added above and reformats through
            // numberFormatFunction, so 0.6666 comes back as "0.6666". On any exception the method
            // returns whatever canClick held, either "" or the formatted text.
            return numberFormat(canClick);
        } catch (Exception e) {
            return canClick;
        }
    }

    public static String canSell(String fee, String currency,int decimal) {
        // There is no try block, so a bad or empty number throws to the caller. The scaled fee is
        // multiplied by currency and formatted the same way as in canBuy.
        BigDecimal price = new BigDecimal(weiToEthWithDecimal(fee.replaceAll(",", ""), decimal)).multiply((new BigDecimal(currency.replaceAll(",", ""))));
        DecimalFormat formatter = new DecimalFormat("###,###.####");
        return numberFormat(formatter.format(price));
    }

    public static String getMin(String fee, String slippage) {
        String canClick = "";
        try {
            BigDecimal price = new BigDecimal(fee.replaceAll(",", ""));
            // Computes fee minus fee times slippage over 100; dividing by 100 always terminates.
            // "200" with "1.5" gives "197.0". Any parse failure leaves the result as "".
            canClick = price.subtract(price.multiply(new BigDecimal(slippage.replaceAll(",", ""))).divide(new BigDecimal("100"))).toPlainString();
        } catch (Exception e) {
        }

        return canClick;
    }

    public static String save4Valid(String value, int digit) {
        BigDecimal y = new BigDecimal(value);
        // Precision counts significant digits, not decimals, and DOWN truncates: "1234.5678" with
        // 4 gives "1234" and "0.00123456" gives "0.001234".
        MathContext mc = new MathContext(digit, RoundingMode.DOWN);     // 结果保留digit位有效数字
        BigDecimal z = y.divide(BigDecimal.ONE, mc);
        // Stripping zeros can leave an exponent form internally, but toPlainString expands it
        // again, so "1200" with 2 digits stays "1200".
        BigDecimal result = z.stripTrailingZeros();
        return result.toPlainString();          // 保留digit位有效数字下来的值
    }

    public static String saveDecimals(String value, int digit) {
        value = value.replaceAll(",", "");
        BigDecimal y = new BigDecimal(value);
        String result = y.stripTrailingZeros().toPlainString();
        // Zero in any spelling returns "0" before formatting, so "0.000" never becomes "0.00". A
        // non-zero value still can: "0.005" with 2 rounds half-even to "0.00".
        if (y.compareTo(BigDecimal.ZERO) == 0) return "0";
        // Any digit outside -1 and 1 to 10, including 0, keeps this grouped whole-number pattern,
        // so "1234.5" gives "1,234".
        String type = "###,###";
        switch (digit) {
            case -1:
                type = "######";
                break;
            case 1:
                type = "###,##0.0";
                break;
            case 2:
                type = "###,##0.00";
                break;
            case 3:
                type = "###,##0.000";
                break;
            case 4:
                type = "###,##0.0000";
                break;
            case 5:
                type = "###,##0.00000";
                break;
            case 6:
                type = "###,##0.000000";
                break;
            case 7:
                type = "###,##0.0000000";
                break;
            case 8:
                type = "###,##0.00000000";
                break;
            case 9:
                type = "###,##0.000000000";
                break;
            case 10:
                type = "###,##0.0000000000";
                break;
        }
        // DecimalFormat(String) uses the default locale's symbols and HALF_EVEN rounding, so the
        // separators follow the device locale.
        DecimalFormat formatter = new DecimalFormat(type);
        return formatter.format(new BigDecimal(result));
    }

    /**
     * Works like saveDecimals, with isOeq deciding whether the decimals are fixed or optional.
     */
    public static String saveDecimals(String value, int digit, boolean isOeq) {
        value = value.replaceAll(",", "");
        BigDecimal y = new BigDecimal(value);
        String result = y.stripTrailingZeros().toPlainString();
        if (y.compareTo(BigDecimal.ZERO) == 0) return "0";
        String type = "###,###";
        switch (digit) {
            case -1:
                type = "######";
                break;
            case 1:
                type = "###,##0.0";
                break;
            case 2:
                type = "###,##0.00";
                break;
            case 3:
                type = "###,##0.000";
                break;
            case 4:
                type = "###,##0.0000";
                break;
            case 5:
                type = "###,##0.00000";
                break;
            case 6:
                type = "###,##0.000000";
                break;
            case 7:
                type = "###,##0.0000000";
                break;
            case 8:
                type = "###,##0.00000000";
                break;
            case 9:
                type = "###,##0.000000000";
                break;
            case 10:
                type = "###,##0.0000000000";
                break;
        }
        if (!isOeq) {
            // Turning every '0' into '#' makes all digits optional. Trailing zeros vanish and a
            // value below one loses its leading zero: "1.50" with 2 gives "1.5" and "0.5" gives
            // ".5".
            type = type.replaceAll("0", "#");
        }
        DecimalFormat formatter = new DecimalFormat(type);
        return formatter.format(new BigDecimal(result));
    }
// wei转换字符串，格式化显示总资产随行情切换精确度

    /**
     * 格式化大小项逻辑
     */
    public static String numberFormat(String value) {
        // Delegates to the single-argument numberFormatFunction; walletCount takes the same path.
        return numberFormatFunction(value);
    }

    /**
     * 格式化大小项逻辑
     */
    public static String numberFormat2(String value) {
        // Delegates to priceFormatFunction.
        return priceFormatFunction(value);
    }

    /**
     * 格式化大小项逻辑  3
     */
    public static String numberFormat3(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        // toPlainString expands exponent input, so "1E-8" becomes "0.00000001" and the prefix test
        // below sees every leading zero.
        value = new BigDecimal(value).toPlainString();
        value = unNumberFormat(value);
        // Only values below 0.1 with a zero right after the point enter this branch. Negative
        // values never start with "0.0" and fall through to the size checks.
        if (value.startsWith("0.0")) {
            String[] floatBit = value.split("\\.");
            // A fraction of six digits or fewer is returned as it is, so "0.0123" stays "0.0123".
            if (floatBit[1].length() > 6) {
                // Parsing the fraction digits as an integer drops their leading zeros. The
                // difference in length is then the number of zeros after the point.
                String bit = new BigDecimal(floatBit[1]).toPlainString();
                if (bit.equals("0")) {
                    return "0";
                }
                int toBit = floatBit[1].length() - bit.length();
                // With up to three zeros the value keeps four truncated significant digits, so
                // "0.0001234567" gives "0.0001234".
                if (toBit <= 3) {
                    return save4Valid(value, 4);
                } else {
                    // Longer runs are compacted to "0.0(n)digits": "0.00000012345" has six zeros
                    // and gives "0.0(6)1234", because save4Valid returns "12340" and its trailing
                    // zeros are removed.
                    return String.format("0.0(%s)%s", toBit, save4Valid(bit, 4).replaceAll("(0)+$", ""));
                }
            }
            return value;
        } else if (new BigDecimal(value).compareTo(new BigDecimal("1000")) < 0) {
            // Remaining values below 1000, negatives included, keep four truncated significant
            // digits, so "123.456" gives "123.4".
            return save4Valid(value, 4);
        } else {
            // Digit 0 falls to saveDecimals' default grouped whole-number pattern, so "1234.5"
            // gives "1,234".
            return saveDecimals(value, 0);
        }
    }

    public static String unNumberFormat(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        value = value.replace("$", "");
        value = value.trim();
        if (TextUtils.isEmpty(value)) return "0";
        value = value.replaceAll(",", "");
        // Parentheses mark the compact form from numberFormat3, where the number inside counts the
        // zeros after the point.
        if (value.contains("(") && value.contains(")")) {
            int length = value.length();
            int i = value.indexOf("(");
            int j = value.indexOf(")");
            String perc = value.substring(j + 1, length);
            // A ")" as the last character means there are no digits after it, which gives "0".
            if (j == length - 1)
                return "0";
            if (i + 1 != j && i != -1 && j != -1) {
                String w = value.substring(i + 1, j);
                // Divides the digits by 10^(n plus the digit count), so "0.0(6)1234" becomes 1234
                // over 10^10, which is "0.0000001234". A non-numeric count makes parseInt throw.
                return weiToEthWithDecimal(perc, Integer.parseInt(w) + perc.length());
            } else {
                // Empty parentheses read the trailing digits as a plain fraction, so "()25" gives
                // "0.25".
                value = "0." + perc;
            }
        }

        // Without parentheses the cleaned text is returned without checking that it is a number.
        return value;
    }

    /**
     * 总账户资产格式化逻辑
     */
    public static String walletCount(String value) {
        // Same path as numberFormat.
        return numberFormatFunction(value);
    }

    public static String subtract(String a, String b) {
        // On a parse failure the result is "" rather than "0", so callers that parse it again must
        // handle an empty string.
        String ruselt = "";
        try {
            BigDecimal a1 = new BigDecimal(a);
            BigDecimal b1 = new BigDecimal(b);
            ruselt = a1.subtract(b1).toPlainString();
        } catch (Exception e) {

        }
        return ruselt;
    }

    public static String add(String a, String b) {
        // Like subtract, a failure yields "". In getPriceImpact, divide then turns that empty sum
        // into "0".
        String ruselt = "";
        try {
            BigDecimal a1 = new BigDecimal(a);
            BigDecimal b1 = new BigDecimal(b);
            ruselt = a1.add(b1).toPlainString();
        } catch (Exception e) {

        }
        return ruselt;
    }


    public static boolean compare(String a, String b) {
        // Empty sides count as zero. Returns true when a is at least b, and any parse failure
        // returns false.
        if (TextUtils.isEmpty(a)) a = "0";
        if (TextUtils.isEmpty(b)) b = "0";
        try {
            // unNumberFormat lets values with "$", commas or the compact form be compared.
            BigDecimal balance = new BigDecimal(unNumberFormat(a));
            BigDecimal balance2 = new BigDecimal(unNumberFormat(b));
            return balance.compareTo(balance2) >= 0;
        } catch (Exception e) {

        }
        return false;
    }


    public static String formatCountByPrice(String count, String price) {
        count = count.replaceAll(",", "");
        price = price.replaceAll(",", "");
        BigDecimal countBigD = new BigDecimal(count);
        BigDecimal priceBigD = new BigDecimal(price);
        String ethnumb;
        // Decimals grow with the price: below 0.001 a whole number, then one more decimal per
        // power of ten, up to nine below 1000000; from 1000000 up the raw plain value is kept.
        // With price "2.5", count "1234.5" becomes "1,234.5000".
        if (priceBigD.compareTo(new BigDecimal("0.001")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 0);
        } else if (priceBigD.compareTo(new BigDecimal("0.01")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 1);
        } else if (priceBigD.compareTo(new BigDecimal("0.1")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 2);
        } else if ((priceBigD.compareTo(new BigDecimal("1")) < 0)) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 3);
        } else if (priceBigD.compareTo(new BigDecimal("10")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 4);
        } else if (priceBigD.compareTo(new BigDecimal("100")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 5);
        } else if (priceBigD.compareTo(new BigDecimal("1000")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 6);
        } else if (priceBigD.compareTo(new BigDecimal("10000")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 7);
        } else if (priceBigD.compareTo(new BigDecimal("100000")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 8);
        } else if (priceBigD.compareTo(new BigDecimal("1000000")) < 0) {
            ethnumb = BigDecimalUtils.saveDecimals(countBigD.toPlainString(), 9);
        } else {
            ethnumb = countBigD.toPlainString();
        }
        Log.e("MainActivity", "formatCountByPrice: " + ethnumb);
        if (ethnumb.contains("\\.")) {
            String[] eths = ethnumb.split("\\.");
            ethnumb = saveDecimals(eths[0], 0) + eths[1];
        }
        return ethnumb;
    }

    public static String numberFormatFunction(String count, String price) {
        // Both arguments must be non-empty. count is parsed before any comma removal, so it must
        // be plain text.
        if (TextUtils.isEmpty(count)) return "0";
        if (TextUtils.isEmpty(price)) return "0";
        BigDecimal balance = new BigDecimal(count);
        // A zero price gives no basis for choosing decimals, so the count is abbreviated by its
        // size instead.
        if (new BigDecimal(price).compareTo(new BigDecimal(0)) == 0) {
            return BigDecimalUtils.numberFormatFunction(count);
        }
        // Counts under one million get decimals chosen by price; larger counts are abbreviated
        // with units.
        if (balance.compareTo(new BigDecimal("1000000")) < 0) {
            return BigDecimalUtils.formatCountByPrice(count, price);
        } else {
            return BigDecimalUtils.numberFormatFunction(count);
        }
    }

    public static String numberFormatFunction(String balance) {
        if (TextUtils.isEmpty(balance)) return "0";
        balance = balance.replaceAll(",", "");
        BigDecimal balanceBigD = new BigDecimal(balance);
        String balanceStr = "";
        if (balanceBigD.compareTo(new BigDecimal(0)) == 0) {
            return "0";
        }
        // Below one million, negatives included, numberFormat3 applies its significant-digit and
        // compact rules.
        if (balanceBigD.compareTo(new BigDecimal("1000000")) < 0) {

            balanceStr = BigDecimalUtils.numberFormat3(balanceBigD.toPlainString());

            return balanceStr;
        } else if (balanceBigD.compareTo(new BigDecimal("100000000")) < 0) {
            // Each band divides by its power of ten, truncates to four places, then "###.##"
            // rounds half-even to two: 123456789 becomes 1.2345 and shows as "1.23" with the 10^8
            // suffix.
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "10000", "###.##") + "万";
            return balanceStr;
        } else if (balanceBigD.compareTo(new BigDecimal("1000000000000")) < 0) {
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "100000000", "###.##") + "亿";
            return balanceStr;
        } else if (balanceBigD.compareTo(new BigDecimal("100000000000000")) < 0) {
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000000000", "###.##") + "万亿";
            return balanceStr;
        } else if (balanceBigD.compareTo(new BigDecimal("100000000000000")) >= 0) {
            // From 10^14 up the 10^12 unit is kept, and the quotient is shown as a grouped whole
            // number.
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000000000", "###,###") + "万亿";
            return balanceStr;
        } else {
            return "0";
        }

    }

    public static int numberCompare(String a1, String a2) {
        // Unlike compare, parse errors propagate here. The result is compareTo's -1, 0 or 1.
        a1 = unNumberFormat(a1);
        a2 = unNumberFormat(a2);
        BigDecimal a1d = new BigDecimal(a1);
        BigDecimal a2d = new BigDecimal(a2);
        return a1d.compareTo(a2d);
    }

    public static String priceFormatFunction(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        value = value.replaceAll(",", "");
        value = unNumberFormat(value);

        if (TextUtils.isEmpty(value)) return "0";
        BigDecimal valueBigD = new BigDecimal(value);
        // Below 100, negatives included, numberFormat3's rules apply.
        if (valueBigD.compareTo(new BigDecimal("100")) < 0) {
            return BigDecimalUtils.numberFormat3(value);
        } else if (valueBigD.compareTo(new BigDecimal("10000")) >= 0) {
            // From 10000 up, shows one decimal with grouping. Dividing by "1" only truncates to
            // four places before DecimalFormat rounds, so "12345.67" gives "12,345.7".
            return BigDecimalUtils.division(valueBigD.toPlainString(), "1", "###,###.#");
        } else if (valueBigD.compareTo(new BigDecimal("100")) >= 0) {
            // Between 100 and 10000, shows two decimals, so "1234.567" gives "1,234.57".
            return BigDecimalUtils.division(valueBigD.toPlainString(), "1", "###,###.##");
        } else {
            return "0";
        }

    }

    public static String setCountFunction(String balance, String price) {
        // The branch with Chinese units runs only when LanguageUtils reports exactly this display
        // name; any other name goes to numberFormatENFunction.
        if (LanguageUtils.getInstance().getLanguageName(AppApplication.getInstance()).equals("简体中文")) {
            if (TextUtils.isEmpty(balance)) return "0";
            balance = balance.replaceAll(",", "");
            BigDecimal balanceBigD = new BigDecimal(balance);
            // Without a price numberFormat3 is used, and a zero price falls back to abbreviation
            // by size.
            if (TextUtils.isEmpty(price)) {
                return numberFormat3(balanceBigD.toPlainString());
            }
            price = price.replaceAll(",", "");
            BigDecimal priceBigD = new BigDecimal(price);
            if (priceBigD.compareTo(new BigDecimal(0)) == 0) {
                return BigDecimalUtils.numberFormatFunction(balanceBigD.toPlainString());
            }
            String balanceStr;
            // The lower the price, the fewer decimals. Below 10^-12 the balance is shown in 10^12
            // units, below 10^-9 in 10^8 units and below 10^-5 in 10^4 units, each as a grouped
            // whole number. Below 0.1 it is a plain whole number, then one more decimal per power
            // of ten up to six from 10000 up.
            if (priceBigD.compareTo(new BigDecimal("0.000000000001")) < 0) {
                balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000000000", "###,###") + "万亿";
            } else if (priceBigD.compareTo(new BigDecimal("0.000000001")) < 0) {
                balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "100000000", "###,###") + "亿";
            } else if (priceBigD.compareTo(new BigDecimal("0.00001")) < 0) {
                balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "10000", "###,###") + "万";
            } else if (priceBigD.compareTo(new BigDecimal("0.1")) < 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 0);
            } else if (priceBigD.compareTo(new BigDecimal("1")) < 0) {
                // With price "0.5", balance "1234.5678" gives "1,234.6".
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 1);
            } else if (priceBigD.compareTo(new BigDecimal("10")) < 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 2);
            } else if (priceBigD.compareTo(new BigDecimal("100")) < 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 3);
            } else if (priceBigD.compareTo(new BigDecimal("1000")) < 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 4);
            } else if (priceBigD.compareTo(new BigDecimal("10000")) < 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 5);

            } else if (priceBigD.compareTo(new BigDecimal("10000")) >= 0) {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 6);
            } else {
                balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 0);
            }
            return balanceStr;
        } else {

            return numberFormatENFunction(balance, price);
        }
    }

    public static String numberFormatENFunction(String balance, String price) {
        if (TextUtils.isEmpty(balance)) return "0";
        balance = balance.replaceAll(",", "");
        BigDecimal balanceBigD = new BigDecimal(balance);
        if (TextUtils.isEmpty(price)) {
            return numberFormat3(balanceBigD.toPlainString());
        }
        price = price.replaceAll(",", "");
        BigDecimal priceBigD = new BigDecimal(price);
        // Unlike the Chinese branch, a zero price goes to numberFormat3 with no unit abbreviation.
        if (priceBigD.compareTo(new BigDecimal(0)) == 0) {
            return BigDecimalUtils.numberFormat3(balanceBigD.toPlainString());
        }
        String balanceStr;
        // Uses the same price bands as setCountFunction, but with T, B and M units dividing by
        // 10^12, 10^9 and 10^6 at thresholds 10^-14, 10^-11 and 10^-8. Price "0.000000001" with
        // balance "2500000000" gives "2,500M".
        if (priceBigD.compareTo(new BigDecimal("0.00000000000001")) < 0) {
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000000000", "###,###") + "T";
        } else if (priceBigD.compareTo(new BigDecimal("0.00000000001")) < 0) {
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000000", "###,###") + "B";
        } else if (priceBigD.compareTo(new BigDecimal("0.00000001")) < 0) {
            balanceStr = BigDecimalUtils.division(balanceBigD.toPlainString(), "1000000", "###,###") + "M";
        } else if (priceBigD.compareTo(new BigDecimal("0.1")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 0);
        } else if (priceBigD.compareTo(new BigDecimal("1")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 1);
        } else if (priceBigD.compareTo(new BigDecimal("10")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 2);
        } else if (priceBigD.compareTo(new BigDecimal("100")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 3);
        } else if (priceBigD.compareTo(new BigDecimal("1000")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 4);
        } else if (priceBigD.compareTo(new BigDecimal("10000")) < 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 5);

        } else if (priceBigD.compareTo(new BigDecimal("10000")) >= 0) {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 6);
        } else {
            balanceStr = BigDecimalUtils.saveDecimals(balanceBigD.toPlainString(), 0);
        }
        return balanceStr;

    }
// 非纯数字（带单位）时把最后一个字符设为指定颜色

    public static SpannableString setUnitColor(String value, int newColor) {
        Log.e("TAG", "setUnitColor: " + value);
        if (TextUtils.isEmpty(value)) return new SpannableString("0");
        String plain = value.replaceAll(",", "");
        // Text containing parentheses, such as the compact form, is returned without styling.
        if (!plain.contains("(") && !plain.contains(")")) {
            try {
                // Anything Double.parseDouble accepts once commas are removed counts as a bare
                // number and is returned unstyled, commas kept.
                Double.parseDouble(plain);
                return new SpannableString(value);
            } catch (Exception e) {

            }
            //防止错误带有单位的，进行特殊处理
            SpannableString spannableString = new SpannableString(plain);
            // Otherwise the last character is treated as a unit and coloured. The returned text
            // has no commas, so "1,234M" comes back as "1234M" with only "M" coloured.
            spannableString.setSpan(new ForegroundColorSpan(newColor),
                    plain.length() - 1, plain.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString(value);
    }

    /**
     * 计算购买数量占比：count / (price + count)，滑点使用
     */
    public static String getPriceImpact(String count, String price) {
        // Both inputs pass through unNumberFormat, so formatted text works. Dividing 10 by 90 plus
        // 10 gives "0.1" padded to 30 truncated places, and a failed sum of "" makes divide return
        // "0".
        count = BigDecimalUtils.unNumberFormat(count);
        price = BigDecimalUtils.add(unNumberFormat(price), count);
        return BigDecimalUtils.divide(count, price);
    }

    /**
     * 测试滑点
     *
     * @param wei     输入框金额
     * @param total   池子数量
     * @param fee     滑点比例
     * @param isEvent 为false时fee加0.01
     */
    public static String getBuyImpact(String wei, String total, String fee, boolean isEvent) {
        Log.e("测试", "---------------------------开始----------------------------");
        if (!isEvent) {
            // With isEvent false, 0.01 is added to the fee fraction before it is used.
            fee = BigDecimalUtils.add(fee, "0.01");
        }
        Log.e("测试", "购买数量token: " + wei + "  池子数量" + total);
        String  ration = getPriceImpact(wei, total);
        Log.e("测试", "购买数量占比: " + ration);
        // The fee fraction becomes a percentage, and the next step rounds it up to two decimals,
        // so "0.005" gives "0.50".
        String perce = multipliy(fee + "", "100");
        Log.e("测试", "百分比: " + perce);
        perce = BigDecimalUtils.roundUp(perce, 2);
        Log.e("测试", "购买数量: "+wei );
        // Adds the amount-to-pool ratio as a percentage to the fee percentage. With 10 against 90
        // and fee 0.005 this is 10 + 0.50, returned as "10.50", or "11.50" when isEvent is false.
        String value = BigDecimalUtils.add(multipliy(ration, "100"), perce);
        Log.e("测试", "测试滑点: " + value);
        Log.e("测试", "---------------------------结束----------------------------");
        return BigDecimalUtils.saveDecimals(value, 2);
    }

}
