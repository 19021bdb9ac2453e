/*
 * Binds a lobby fragment to one button configuration chosen by the caller; d() forwards that
 * button's action and link to BaseWelcomeLobbyFragment.handleButtonAction and returns ax2.a. The
 * same class serves any button, where FragmentBlockFlowAction always takes the primary one.
 */
package io.healthy.dip.welcome;

import io.healthy.dip.config.CustomBlockFlowAlertParams;

import unnamed.ax2;
import unnamed.im0;
import unnamed.t61;

public final class FragmentButtonConfigAction extends t61 implements im0 {
  public final CustomBlockFlowAlertParams.BlockFlowButtonConfig buttonConfig;
  public final BaseWelcomeLobbyFragment fragment;

  public FragmentButtonConfigAction(BaseWelcomeLobbyFragment baseWelcomeLobbyFragment, CustomBlockFlowAlertParams.BlockFlowButtonConfig blockFlowButtonConfig) {
    super(0);
    this.fragment = baseWelcomeLobbyFragment;
    this.buttonConfig = blockFlowButtonConfig;
  }

  @Override
  public Object d() {
    BaseWelcomeLobbyFragment baseWelcomeLobbyFragment = this.fragment;
    CustomBlockFlowAlertParams.BlockFlowButtonConfig blockFlowButtonConfig = this.buttonConfig;
    // A null buttonConfig throws NullPointerException as soon as its fields are read.
    BaseWelcomeLobbyFragment.handleButtonAction(baseWelcomeLobbyFragment, blockFlowButtonConfig.action, blockFlowButtonConfig.link);
    return ax2.a;
  }
}
