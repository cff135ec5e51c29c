/*
 * Holds an int verifyState and two Strings, licenceNumber and msg, behind plain accessors; the
 * Strings stay null and the state stays 0 until set.
 */
package com.ixvebex.agent.bean;

public class VerifierIdData {

  private int verifyState;
  private String licenceNumber, msg;

  public String getLicenceNumber() {
    return licenceNumber;
  }

  public void setLicenceNumber(String licenceNumber) {
    this.licenceNumber = licenceNumber;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getVerifyState() {
    return verifyState;
  }

  public void setVerifyState(int verifyState) {
    this.verifyState = verifyState;
  }
}
