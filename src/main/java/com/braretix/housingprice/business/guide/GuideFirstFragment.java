/*
 * Inflates the first guide page layout with no behavior of its own; GuideActivity shows it first.
 */
package com.braretix.housingprice.business.guide;

import com.braretix.housingprice.R;
import com.melbetor.library.base.BaseFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_first_guide)
public class GuideFirstFragment extends BaseFragment {
}
