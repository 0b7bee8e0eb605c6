// Stand-in for the app-wall ad SDK (not served by any registry): the wall screen; with no ad server it shows nothing.
package com.ixvevel.sweetselfie.appwall;

import com.ixvevel.sweetselfie.base.fragment.BaseFragment;

public class WallFragment extends BaseFragment {
}
