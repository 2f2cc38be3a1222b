package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class id {
        public static final int notification_bar_image = 2131297409;
        public static final int notification_text = 2131297416;
        public static final int notification_title = 2131297417;
        public static final int upush_notification1 = 2131298067;
        public static final int upush_notification2 = 2131298068;
        public static final int notification_large_icon1 = 2131297411;
        public static final int notification_large_icon2 = 2131297412;

        private id() {}
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 2131493251;
        public static final int upush_notification = 2131493252;

        private layout() {}
    }

    public static final class style {
        public static final int UPushNotifyActivity = 2131886699;
        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132017155;

        private xml() {}
    }

}
