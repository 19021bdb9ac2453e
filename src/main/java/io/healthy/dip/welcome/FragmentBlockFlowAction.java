/*
 * When d() is invoked, it reads the primary button from the stored alert parameters and passes
 * that button's action and link, with the stored fragment, to
 * BaseWelcomeLobbyFragment.handleButtonAction, then returns ax2.a.
 */
package io.healthy.dip.welcome;

import io.healthy.dip.config.CustomBlockFlowAlertParams;

import unnamed.ax2;
import unnamed.im0;
import unnamed.t61;

public final class FragmentBlockFlowAction extends t61 implements im0 {
  public final CustomBlockFlowAlertParams params;
  public final BaseWelcomeLobbyFragment fragment;

  public FragmentBlockFlowAction(BaseWelcomeLobbyFragment baseWelcomeLobbyFragment, CustomBlockFlowAlertParams customBlockFlowAlertParams) {
    super(0);
    this.fragment = baseWelcomeLobbyFragment;
    this.params = customBlockFlowAlertParams;
  }

  @Override
  public Object d() {
    BaseWelcomeLobbyFragment baseWelcomeLobbyFragment = this.fragment;
    // Only primaryButton is used; a null params or a null primaryButton throws
    // NullPointerException here or on the next line.
    CustomBlockFlowAlertParams.BlockFlowButtonConfig primaryButton = this.params.primaryButton;
    BaseWelcomeLobbyFragment.handleButtonAction(baseWelcomeLobbyFragment, primaryButton.action, primaryButton.link);
    return ax2.a;
  }
}
