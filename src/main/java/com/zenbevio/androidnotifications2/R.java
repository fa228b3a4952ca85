package com.zenbevio.androidnotifications2;

public final class R
{

	private R() {
	}

	public static final class color
	{
		public static final int onesignal_bgimage_notif_body_color = 2131034373;
		public static final int onesignal_bgimage_notif_title_color = 2131034374;

		private color() {
		}
	}


	public static final class drawable
	{
		public static final int back_hallowen = 2131165590;
		public static final int back_night = 2131165591;
		public static final int back_rain = 2131165592;
		public static final int back_rain_2 = 2131165593;
		public static final int bg = 2131165594;
		public static final int bg_blue = 2131165595;
		public static final int bg_coin_1 = 2131165597;
		public static final int bg_coin_2 = 2131165598;   
		public static final int bg_day_1 = 2131165599;
		public static final int bg_green = 2131165600;
		public static final int bg_heart_1 = 2131165603;
		public static final int bg_heart_2 = 2131165604;
		public static final int bg_night_1 = 2131165605;
		public static final int bg_piggy_full = 2131165606;
		public static final int bg_piggy_full_2 = 2131165607;
		public static final int bg_piggy_loss = 2131165608;
		public static final int bg_pink = 2131165609;
		public static final int bg_vang = 2131165611;
		public static final int bgcam = 2131165612;
		public static final int bgtim = 2131165613;  
		public static final int btn_claim = 2131165618;
		public static final int btn_collect = 2131165619;
		public static final int cat = 2131165624;
		public static final int cat2 = 2131165625;
		public static final int cat3 = 2131165626;
		public static final int cat4 = 2131165627;
		public static final int cat5 = 2131165628;
		public static final int cat6 = 2131165629;
		public static final int cat7 = 2131165630;
		public static final int cat8 = 2131165631;
		public static final int char_2main = 2131165632;
		public static final int char_2main_smile = 2131165633;
		public static final int char_receptionist = 2131165634;
		public static final int char_waiter = 2131165635;
		public static final int coins = 2131165638;
		public static final int emoji_car = 2131165682;
		public static final int emoji_coffee = 2131165683;
		public static final int emoji_coin = 2131165684;
		public static final int emoji_crystal = 2131165685;
		public static final int emoji_fire = 2131165686;
		public static final int emoji_hand = 2131165687;
		public static final int emoji_hand2 = 2131165688;
		public static final int emoji_heart = 2131165689;
		public static final int emoji_home = 2131165690;
		public static final int emoji_moon = 2131165691;
		public static final int emoji_sun = 2131165692;
		public static final int icon_bell = 2131165720;
		public static final int icon_cupcake = 2131165721;
		public static final int icon_cus = 2131165722;
		public static final int icon_gift_gem = 2131165723;
		public static final int icon_heart = 2131165724;
		public static final int icon_hotel = 2131165725;
		public static final int icon_hotel_fire = 2131165726;
		public static final int icon_hotel_right = 2131165727;
		public static final int icon_hotel_web = 2131165728;
		public static final int icon_order = 2131165729;
		public static final int icon_piggy = 2131165730;
		public static final int icon_piggy_lose = 2131165731;
		public static final int icon_res7 = 2131165732;
		public static final int icon_rest = 2131165733;
		public static final int img_comback = 2131165734;
		public static final int img_daily = 2131165735;
		public static final int img_deco = 2131165736;
		public static final int img_heart = 2131165737;
		public static final int img_hotel = 2131165738;
		public static final int img_star = 2131165739;
		public static final int item_calendar = 2131165740;
		public static final int item_gotel_gold = 2131165741;
		public static final int item_heart = 2131165742;
		public static final int logo = 2131165743;
		public static final int noti_bg = 2131165850;
		public static final int oven_baked = 2131165866;
		public static final int push_icon = 2131165867;

		private drawable() {
		}
	}


	public static final class id
	{
		public static final int btn_noti = 2131296712;
		public static final int icon_emoji = 2131296811;
		public static final int icon_left = 2131296813;
		public static final int img_banner = 2131296819;
		public static final int img_right = 2131296820;
		public static final int lb_msg = 2131296842;
		public static final int lb_title = 2131296843;
		public static final int main_icon = 2131296853;
		public static final int noti_parent = 2131296999;
		public static final int root = 2131297029;
		public static final int textConent = 2131297084;

		private id() {
		}
	}


	public static final class layout
	{
		public static final int layout_noti_comback1 = 2131493036;
		public static final int layout_noti_comback1_grand = 2131493037;
		public static final int layout_noti_comback2 = 2131493038;
		public static final int layout_noti_comback2_grand = 2131493039;
		public static final int layout_noti_comback3 = 2131493040;
		public static final int layout_noti_comback3_grand = 2131493041;
		public static final int layout_noti_comback4 = 2131493042;
		public static final int layout_noti_comback4_grand = 2131493043;
		public static final int layout_noti_comback5 = 2131493044;
		public static final int layout_noti_comback5_grand = 2131493045;
		public static final int layout_noti_cupcake = 2131493046;
		public static final int layout_noti_daily_reward = 2131493047;
		public static final int layout_noti_daily_reward_grand = 2131493048;
		public static final int layout_noti_default = 2131493049;
		public static final int layout_noti_grand = 2131493050;
		public static final int layout_noti_heart_regain = 2131493051;
		public static final int layout_noti_heart_regain_grand = 2131493052;
		public static final int layout_noti_hotel_claim = 2131493053;
		public static final int layout_noti_hotel_claim_grand = 2131493054;
		public static final int layout_noti_piggy1 = 2131493055;
		public static final int layout_noti_piggy1_grand = 2131493056;
		public static final int layout_noti_piggy2 = 2131493057;
		public static final int layout_noti_piggy2_grand = 2131493058;
		public static final int layout_noti_piggy3 = 2131493059;
		public static final int layout_noti_piggy3_grand = 2131493060;
		public static final int layout_noti_welcome = 2131493061;
		public static final int layout_noti_welcome_grand = 2131493062;
		public static final int layout_offline_revenue = 2131493063;
		public static final int layout_offline_revenue_grand = 2131493064;

		private layout() {
		}
	}

}
