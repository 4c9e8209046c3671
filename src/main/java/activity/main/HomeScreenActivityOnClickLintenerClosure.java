package activity.main;

import dialogFragment.aboutDialogFragment;

class HomeScreenActivityOnClickLintenerClosure implements aboutDialogFragment.SetOnClickDialogListener {
    @Override
    public void onClickDialogListener(int vesion, boolean param) {

    }

    public HomeScreenActivityOnClickLintenerClosure() {}
}
