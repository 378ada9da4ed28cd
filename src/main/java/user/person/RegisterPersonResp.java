/*
 * Holds the one user identification string that a person registration returns, as a bean with a
 * getter and a setter.
 */
package user.person;

/**
 * 个人注册接口返回的数据：用户编号
 */
public class RegisterPersonResp {
    String userIdentification;

    public RegisterPersonResp() {
    }

    public RegisterPersonResp(String userIdentification) {
        this.userIdentification = userIdentification;
    }

    public String getUserIdentification() {
        return userIdentification;
    }

    public void setUserIdentification(String userIdentification) {
        this.userIdentification = userIdentification;
    }
}
