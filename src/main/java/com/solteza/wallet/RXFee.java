/*
 * Reports a fixed fee of "0.01" without querying the network.
 */
package com.solteza.wallet;

import com.solteza.wallet.iwallet.IRXFee;

public class RXFee implements IRXFee {
  @Override
  public String getFee() {
    return "0.01";
  }
}
