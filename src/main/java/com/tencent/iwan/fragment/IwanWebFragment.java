/*
 * Fragment whose view is the inflated FragmentWebBinding layout, adding nothing beyond the view
 * binding to BaseLayerFragment.
 */
package com.tencent.iwan.fragment;

import com.tencent.iwan.basiccomponent.fragment.BaseLayerFragment;
import com.tencent.iwan.databinding.FragmentWebBinding;

public final class IwanWebFragment extends BaseLayerFragment<FragmentWebBinding> {

  @Override
  public FragmentWebBinding createViewBinding() {
    return FragmentWebBinding.inflate(getLayoutInflater());
  }
}
