package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义金币API接口
 */
interface CoinApi {
    /**
     * 提交任务
     */
    void submitCoinTask(int taskId,String userId,String token,CallBackListener<CommonResp> commonRspListener,CallBackErrorListener errorListener);

    /**
     * 获取金币配置表
     */
    public void getCoinConfigs(
                               CallBackListener<List<CoinConfig>> listener,
                               CallBackErrorListener errorListener);



    /**
     * 获取用户金币数量
     */
    void requestCoinData(String userId,int type,
                         CallBackListener<JSONObject> listener,
                                                 CallBackErrorListener errorListener);



    /**
     * 操作用户金额
     *
     * @param userId 用户信息
     * @param coinType 金币事件类型
     * @param num   金币数量
     */
    void operateCoins(String userId,int coinType,Double num,
                           CallBackListener<OperateCoinInfo> listener,
                       CallBackErrorListener errorListener);
    /**
     * 操作用户金额
     *
     * @param userId 用户信息
     * @param coinType 金币事件类型
     * @param num   金币数量
     * @param remark 金币备注
     */
    void operateCoinsWithRemark(String userId,int coinType,Double num,String remark,
                          CallBackListener<OperateCoinInfo> listener,
                          CallBackErrorListener errorListener);

    /**
     * 获取单个金币配置
     */
    public void getCoinConfig(String apkChannelCode,
                              CallBackListener<CoinConfig> listener,
                              CallBackErrorListener errorListener);


    /*
     *绑定金币
     */
    public void bindCoinAccount(
                                String userId,
                                String code,
                                CallBackListener<CommonResp>  listener,
                                CallBackErrorListener errorListener);

    /**
     * 获取用户金币信息
     */
    public void getUserCoinInfo(
                                       String code,
                                       CallBackListener<UserCoinInfo> listener,
                                       CallBackErrorListener errorListener);


    /**
     * 获取金币记录
     */
    public void getCoinRecords(
                                 String code,
                                 CallBackListener<JSONArray>  listener,
                                 CallBackErrorListener errorListener);

    /**
     * 获取金币任务
     */
    public void getCoinTasks(
                               String code,
                               CallBackListener<JSONArray>  listener,
                               CallBackErrorListener errorListener);


    /**
     * 获取金币规则
     */
    public void getCoinRules(
                               String code,
                               CallBackListener<JSONArray>  listener,
                               CallBackErrorListener errorListener);

}
