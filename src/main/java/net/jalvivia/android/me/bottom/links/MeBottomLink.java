package net.jalvivia.android.me.bottom.links;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.jalvivia.android.me.bottom.links.databinding.BottomLinkBinding;

/** One link row of the Me screen's bottom list: icon, badge and label from BottomLinkBinding. */
public class MeBottomLink extends FrameLayout {
  public final BottomLinkBinding binding;

  public MeBottomLink(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = BottomLinkBinding.inflate(LayoutInflater.from(context), this);
  }
}
