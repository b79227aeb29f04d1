package uz.shift.colorpicker;

public final class R {
    public static final class attr {
        public static final int colors = 0x7f030097;
        public static final int orientation = 0x7f0301a5;
        public static final int selectedColorIndex = 0x7f0301d0;
    }

    public static final class id {
        public static final int horizontal = 0x7f090095;
        public static final int vertical = 0x7f090173;
    }

    public static final class styleable {
        public static final int[] LineColorPicker = {
                0x7f030097,
                0x7f0301a5,
                0x7f0301d0
        };
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
    }
}
