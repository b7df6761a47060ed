package com.example.administrator.myonetext.fragment;

import android.support.v4.app.Fragment;

/**
 * Plain support fragment that SmsMoreFragment builds its page on.
 */
public class BaseFragment extends Fragment {
}
