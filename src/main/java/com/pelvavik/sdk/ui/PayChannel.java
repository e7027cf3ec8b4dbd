/*
 * Lists the payment channels the charge screen offers. Each has a server code, an icon resource
 * name and a label, plus mutable amount, extra and selected fields. Enum constants are single
 * shared instances, so the static helpers change state seen everywhere they are read. Lookups by
 * code scan values() in declaration order.
 */
package com.pelvavik.sdk.ui;

public enum PayChannel {
    MGPTB("ttb", 0.0d, "", false, "mgsdk_sdk_ptb", "平台币支付"),
    WXPAY("wxpay", 0.0d, "", false, "mgsdk_sdk_wx", "微信支付"),
    ALIPAY("zfb", 0.0d, "", false, "mgsdk_sdk_alipay", "支付宝"),
    WFT_WXPAY("wft_wxpay", 0.0d, "", false, "mgsdk_sdk_wx", "微信支付"),
    WFT_ALIPTY("wft_alipay", 0.0d, "", false, "mgsdk_sdk_alipay", "支付宝");

    public String code;
    public String iconName;
    public String displayName;
    /**
     * Mutable on a shared constant, so selectOnly and deselectAll rewrite it for every channel at
     * once.
     */
    public boolean selected;
    public double amount;
    public String extra;

    private PayChannel(String code, double amount, String extra, boolean selected, String iconName, String displayName) {
        this.code = code;
        this.amount = amount;
        this.extra = extra;
        this.selected = selected;
        this.iconName = iconName;
        this.displayName = displayName;
    }

    public static void deselectAll() {
        for (PayChannel channel : values()) {
            channel.selected = false;
        }
    }

    public static void selectOnly(String selectedcode) {
        for (PayChannel channel : values()) {
            // A matching code leaves exactly one channel selected, because the codes are distinct.
            // An unknown code leaves every channel deselected.
            if (channel.code.equals(selectedcode)) {
                channel.selected = true;
            } else {
                channel.selected = false;
            }
        }
    }

    /**
     * An unknown code changes nothing; a known code overwrites the amount on the shared constant.
     */
    public static void setAmountByCode(String selectedcode, double amount) {
        for (PayChannel channel : values()) {
            if (channel.code.equals(selectedcode)) {
                channel.amount = amount;
            }
        }
    }

    public static boolean isSelectedCode(String codestr) {
        boolean ret = false;
        for (PayChannel channel : values()) {
            // No break is needed because codes are unique. An unknown code returns false.
            if (channel.code.equals(codestr)) {
                ret = channel.selected;
            }
        }
        return ret;
    }

    public static String iconNameOf(String codestr) {
        // Example: iconNameOf("zfb") returns "mgsdk_sdk_alipay", and an unknown code returns this
        // empty string.
        String ret = "";
        for (PayChannel channel : values()) {
            if (channel.code.equals(codestr)) {
                ret = channel.iconName;
            }
        }
        return ret;
    }
}
