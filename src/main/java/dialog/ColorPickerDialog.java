package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.databinding.ColorPickerDialogBinding;

/** Colour wheel with alpha and brightness bars; callers wire the bars and buttons. */
public class ColorPickerDialog extends Dialog {
    public final ColorPickerDialogBinding binding;

    public ColorPickerDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ColorPickerDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        // The bars act on the picker's colour (and need it to move their selectors).
        binding.pk.attachAlphaSlider(binding.alphaSlideBar);
        binding.pk.attachBrightnessSlider(binding.brightnessSlideBar);
        binding.pk.setColorListener((ColorEnvelopeListener) (envelope, fromUser) -> {
            binding.ivColor.setBackgroundColor(envelope.getColor());
            binding.tvColor.setText("#" + envelope.getHexCode());
        });
    }
}
