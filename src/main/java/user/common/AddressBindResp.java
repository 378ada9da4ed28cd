/*
 * Holds the single address returned when an address is bound, as a bean with an empty and a full
 * constructor.
 */
package user.common;

/**
 * 地址绑定接口返回的数据：绑定的地址
 */
public class AddressBindResp {
    String address;

    public AddressBindResp() {
    }

    public AddressBindResp(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
