package lib.barcode;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131689846;
	}

	public static final class raw {
		private raw() {
		}

		public static final int beep = 2131623938;
	}

	public static final class id {

		public static final int search_book_contents_failed = 2131232811;

		public static final int search_book_contents_succeeded = 2131232812;

		public static final int launch_product_query = 2131231977;

		public static final int decode_bitmap = 2131231390;

		public static final int decode = 2131231389;

		public static final int return_scan_result = 2131232704;

		public static final int decode_failed = 2131231391;

		public static final int decode_succeeded = 2131231392;

		public static final int quit = 2131232594;

		public static final int restart_preview = 2131232702;

		public static final int encode_succeeded = 2131231523;

		public static final int encode_failed = 2131231522;

		public static final int auto_focus = 2131230934;
		private id() {
		}
	}

	public static final class dimen {
		private dimen() {
		}
		public static final int activity_vertical_margin = 2131099729;

	}
}
