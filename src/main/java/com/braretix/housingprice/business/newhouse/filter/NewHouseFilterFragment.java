/*
 * A fragment that reuses the filter bar's behavior unchanged.
 */
package com.braretix.housingprice.business.newhouse.filter;

import org.androidannotations.annotations.EFragment;

@EFragment
public class NewHouseFilterFragment extends FilterSelectedBarFragment {

}
