/*
 * A static third page of the vertical pager with no behavior of its own; the generated subclass
 * inflates its layout.
 */
package com.braretix.housingprice.business.ideahome.fragment;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_idea_home_page3)
public class IdeaHomeFragment3 extends BaseProjectFragment {

}
