package net.callelix.material.floatinglabel;

public final class R {
	private R() {
	}

	public static final class attr {

		public static final int characterCounterViewStyle = 2130968707;

		public static final int floatingHelperViewStyle = 2130968912;

		public static final int floatingLabelViewStyle = 2130968914;

		public static final int flv_characterLimit = 2130968915;

		public static final int flv_colorActivated = 2130968916;

		public static final int flv_colorDefault = 2130968917;

		public static final int flv_colorError = 2130968918;

		public static final int flv_ownerView = 2130968919;

		public static final int flv_ownerViewBackgroundError = 2130968920;

		public static final int flv_ownerViewPosition = 2130968921;

		public static final int flv_ownerViewUseColorError = 2130968922;

		public static final int flv_textDefault = 2130968923;

		public static final int flv_textError = 2130968924;

		public static final int flv_titleView = 2130968925;

		public static final int flv_trigger = 2130968926;

		private attr() {
		}
	}

	public static final class color {

		public static final int flv_error = 2131099776;

		private color() {
		}
	}

	public static final class id {

		public static final int bottom = 2131296361;

		public static final int focus = 2131296516;

		public static final int left = 2131296605;

		public static final int manual = 2131296637;

		public static final int right = 2131296844;

		public static final int text = 2131296950;

		public static final int top = 2131296972;

		public static final int undefined = 2131297062;

		private id() {
		}
	}

	public static final class styleable {
		public static final int[] FloatingLabelTheme = {
				2130968707, 2130968912, 2130968914
		};

		public static final int FloatingLabelTheme_characterCounterViewStyle = 0;
		public static final int FloatingLabelTheme_floatingHelperViewStyle = 1;
		public static final int FloatingLabelTheme_floatingLabelViewStyle = 2;
		public static final int[] FloatingLabelView = {
				2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920,
				2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926
		};

		public static final int FloatingLabelView_flv_characterLimit = 0;
		public static final int FloatingLabelView_flv_colorActivated = 1;
		public static final int FloatingLabelView_flv_colorDefault = 2;
		public static final int FloatingLabelView_flv_colorError = 3;
		public static final int FloatingLabelView_flv_ownerView = 4;
		public static final int FloatingLabelView_flv_ownerViewBackgroundError = 5;
		public static final int FloatingLabelView_flv_ownerViewPosition = 6;
		public static final int FloatingLabelView_flv_ownerViewUseColorError = 7;
		public static final int FloatingLabelView_flv_textDefault = 8;
		public static final int FloatingLabelView_flv_textError = 9;
		public static final int FloatingLabelView_flv_titleView = 10;
		public static final int FloatingLabelView_flv_trigger = 11;

		private styleable() {
		}
	}

	public static final class style {
		public static final int TextAppearance_FloatingLabelView = 2131886461;

		public static final int Widget_FloatingLabelView = 2131886691;

		public static final int Widget_FloatingLabelView_CharacterCounter = 2131886692;

		public static final int Widget_FloatingLabelView_CharacterCounter_Inline = 2131886693;

		public static final int Widget_FloatingLabelView_Helper = 2131886694;

		private style() {
		}
	}
}
