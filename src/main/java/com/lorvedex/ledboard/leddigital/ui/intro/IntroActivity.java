/*
 * Shows the intro images in a horizontal RecyclerView that a PagerSnapHelper settles on one slide
 * at a time. Next reads the snapped slide to pick the following one, and both Next and the
 * adapter's callback leave through openPermission.
 */
package com.lorvedex.ledboard.leddigital.ui.intro;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ui.permission.PermissionActivity;

import java.util.Arrays;
import java.util.List;

import app.databinding.IntroBinding;

import base.BaseActivity;

/**
 * First-run intro: one slide per image, swiped or stepped with Next. Next on the last slide opens
 * the permission screen.
 */
public class IntroActivity extends BaseActivity<IntroBinding> {

    private final List<Integer> slides = Arrays.asList(R.drawable.img_intro_1, R.drawable.img_intro_2, R.drawable.img_intro_3);
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private LinearLayoutManager layoutManager;

    @Override
    public IntroBinding inflateBinding() {
        return IntroBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.introList.setLayoutManager(layoutManager);
        // MATCH_PARENT as the slide height makes each slide fill the list's height.
        binding.introList.setAdapter(new IntroAdapter(this, this, slides, false, ViewGroup.LayoutParams.MATCH_PARENT, this::openPermission));
        snapHelper.attachToRecyclerView(binding.introList);
    }

    @Override
    public void bindListeners() {
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        View current = snapHelper.findSnapView(layoutManager);
        // On the last slide (position 2), next is 3, which equals slides.size(), so the permission
        // screen opens. When no view has snapped yet, the current slide counts as 0, so Next goes
        // to slide 1.
        int next = (current == null ? 0 : layoutManager.getPosition(current)) + 1;
        if (next < slides.size()) {
            // scrollToPosition jumps straight to the slide without animating.
            binding.introList.scrollToPosition(next);
        } else {
            openPermission();
        }
    }

    private void openPermission() {
        openActivity(PermissionActivity.class, null);
        // Finishing removes the intro from the back stack, so Back from the permission screen does
        // not return here.
        finish();
    }
}
