/*
 * Runs a sample flow: it registers a person, binds two addresses for the returned identification,
 * then polls their bind status and prints the settled results. waitingBind re-queries only the
 * addresses still pending. It stops when none are left or about ten seconds have passed.
 */
package user.person;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import user.common.AddressBind;
import user.common.AddressStatus;
import user.common.BindQuery;
import user.common.BindQueryResp;

public class Test {
    public static void main(String[] args) throws Exception {
    	RegisterPerson ps = new RegisterPerson("张三","user@mail.example","13800000000","110101199001011237",1);
    	AddressBind bd = new AddressBind(ps.register());
        ArrayList<String>  list = new ArrayList<>();
        String address = bd.addressBind();
        list.add(address);
        String address1 = bd.addressBind();
        list.add(address1);
        List<AddressStatus> addressStatuses = waitingBind(list);
        System.out.println(addressStatuses);
        }

    /**
     * Statuses 2 and 3 are collected as settled, 1 and 4 are queried again, and any other status
     * is dropped from both lists. Addresses still pending at the deadline are printed but left out
     * of the result. Elapsed time is checked only before each round, and each round ends with a
     * one-second sleep. The loop can therefore overrun ten seconds by one query plus one sleep.
     */
    public static List<AddressStatus>  waitingBind(List<String> addressList) throws Exception {
        List<AddressStatus> resp = new ArrayList<>();

        BindQuery bq = new BindQuery(addressList);
        Duration timeout = Duration.ofMillis(10000L);

        long timeBegin  = System.currentTimeMillis();
        while (!bq.getAddressList().isEmpty() && Duration.between(Instant.ofEpochMilli(timeBegin),Instant.now()).compareTo(timeout)<=0) {
            BindQueryResp bindQueryResp = bq.bindQuery();
            resp.addAll(bindQueryResp.getList().stream().filter(
                    addressStatus -> (addressStatus.getStatus()==2 ||addressStatus.getStatus()==3)).collect(Collectors.toList()));

            List<String> pendingAddressList = bindQueryResp.getList().stream().filter(addressStatus -> ( addressStatus.getStatus()==1 || addressStatus.getStatus()==4)).map(AddressStatus::getAddress).collect(Collectors.toList());

            bq.setAddressList(pendingAddressList);
            TimeUnit.SECONDS.sleep(1);
        }
        System.out.println(bq.getAddressList());
        return resp;
    }
}
