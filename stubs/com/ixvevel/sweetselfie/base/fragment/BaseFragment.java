// Stand-in for the app-wall ad SDK (not served by any registry): base of the SDK's fragments.
package com.ixvevel.sweetselfie.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
