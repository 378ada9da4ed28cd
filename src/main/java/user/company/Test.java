/*
 * Runs the company onboarding flow. A downloaded image is saved as a local file and uploaded as a
 * business license, and the returned id feeds a company registration. The resulting user
 * identification gets two address bindings, and waitingBind then polls their bind status for up to
 * ten seconds.
 */
package user.company;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import user.common.AddressBind;
import user.common.AddressStatus;
import user.common.BindQuery;
import user.common.BindQueryResp;

import util.Tools;

public class Test {
    public static void main(String[] args) throws Exception {

        byte[] bytesFile = Tools.getFiles("https://i0.wp.com/media.example/uploads/cat.jpg?resize=1000%2C485&ssl=1");

        // 创建临时文件
        String tempFileName = String.format("%s_%s.%s", "猫", UUID.randomUUID(), "jpg");
        Path tempFilePath = Paths.get(".", tempFileName);

        // 将字节数组写入临时文件
        Files.write(tempFilePath, bytesFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        File fi = tempFilePath.toFile();

        var uploadLicense = new UploadLicense(fi);
        var registerCompany = new RegisterCompany("示例科技有限公司", "91000000000000000X", uploadLicense.UploadLicense(),
                "张三", "李四", "13800000000", "110101199001010000", 1, 3);
        String userIdentification = registerCompany.register();
        System.out.println(userIdentification);
        // The file is removed only after registration succeeds. If the upload or register throws,
        // this line is not reached and the file stays in the working directory.
        fi.delete();

        var bd = new AddressBind(userIdentification);
        List<String> list = new ArrayList<>();
        String address = bd.addressBind();
        list.add(address);
        // A second call on the same object makes a new mnemonic, so it binds a second key.
        String address1 = bd.addressBind();
        list.add(address1);

        List<AddressStatus> addressStatuses = waitingBind(list);
        System.out.println(addressStatuses);
    }
    public static List<AddressStatus> waitingBind(List<String> addressList) throws Exception {
        List<AddressStatus> resp = new ArrayList<>();

        BindQuery bq = new BindQuery(addressList);

        Duration timeout = Duration.ofMillis(10000);
        long timeBegin = System.currentTimeMillis();

        // Statuses 2 and 3 are final; 1 and 4 are queried again on the next round
        while (!bq.getAddressList().isEmpty() && Duration.between(Instant.ofEpochMilli(timeBegin), Instant.now()).compareTo(timeout) <= 0) {
           BindQueryResp bindQueryResp= bq.bindQuery();
           resp.addAll(bindQueryResp.getList().stream().filter(addressStatus ->
                   addressStatus.getStatus() == 2 || addressStatus.getStatus() == 3
                   ).collect(Collectors.toList()));

            // A status other than 1, 2, 3 or 4 is neither collected nor queried again, so that
            // address drops out. For example, if A reports 2 and B reports 1, A is collected and
            // the next round queries only B.
            List<String> pendingAddressList = bindQueryResp.getList().stream()
                    .filter(addressStatus -> addressStatus.getStatus() == 1
                    || addressStatus.getStatus() == 4)
                    .map(AddressStatus::getAddress).collect(Collectors.toList());
            bq.setAddressList(pendingAddressList);
            TimeUnit.SECONDS.sleep(1);
        }
        System.out.println(bq.getAddressList());
        return resp;
    }

}
