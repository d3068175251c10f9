package net.xpece.material.navigationdrawer;

/**
 * R class for Material Navigation Drawer library. Need not know. Ignore.
 */
@SuppressWarnings("ALL")
public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int mnd_text_primary_dark = 2131100016;

		public static final int mnd_text_primary_light = 2131100017;

		public static final int mnd_text_secondary_dark = 2131100018;

		public static final int mnd_text_secondary_light = 2131100019;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int mnd_drawer_margin = 2131165526;

		public static final int mnd_drawer_max_width = 2131165527;

		public static final int mnd_horizontal_margin = 2131165528;

		public static final int mnd_icon_size_large = 2131165529;

		public static final int mnd_icon_size_medium = 2131165530;

		public static final int mnd_icon_size_small = 2131165531;

		public static final int mnd_list_item_height_large = 2131165532;

		public static final int mnd_list_item_height_normal = 2131165533;

		public static final int mnd_list_item_height_small = 2131165534;

		public static final int mnd_padding_horizontal = 2131165535;

		public static final int mnd_unit = 2131165536;

		public static final int mnd_unit_double = 2131165537;

		public static final int mnd_unit_half = 2131165538;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int ic_menu_white_24dp = 2131231746;

		public static final int mnd_shadow_left = 2131231972;

		public static final int mnd_shadow_right = 2131231973;
	}

	public static final class id {
		private id() {
		}

		public static final int badge = 2131362008;

		public static final int divider = 2131362440;

		public static final int icon = 2131362665;

		public static final int mnd_divider_pinned = 2131363025;

		public static final int mnd_list = 2131363026;

		public static final int mnd_list_compact = 2131363027;

		public static final int mnd_section_pinned = 2131363028;

		public static final int text = 2131363750;
	}

	public static final class layout {
		private layout() {
		}

		public static final int mnd_heading = 2131558875;

		public static final int mnd_item_base = 2131558876;

		public static final int mnd_item_simple = 2131558877;

		public static final int mnd_list = 2131558878;

		public static final int mnd_list_compact = 2131558879;

		public static final int mnd_padding = 2131558880;

		public static final int mnd_separator = 2131558881;
	}

	public static final class style {
		private style() {
		}

		public static final int TextAppearance_MaterialNavigationDrawer_Badge = 2131952180;

		public static final int TextAppearance_MaterialNavigationDrawer_Badge_NoBackground = 2131952181;

		public static final int TextAppearance_MaterialNavigationDrawer_Item = 2131952182;

		public static final int TextAppearance_MaterialNavigationDrawer_Item_Selected = 2131952183;

		public static final int TextAppearance_MaterialNavigationDrawer_Section = 2131952184;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] NavigationListFragment = new int[]{
				android.R.attr.theme
		};

		public static final int NavigationListFragment_android_theme = 0;
	}
}
