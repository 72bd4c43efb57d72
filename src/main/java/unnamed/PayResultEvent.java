/*
 * Event carrying a payment outcome, with resultCode holding one of the ResultCode values.
 */
package unnamed;

/**
 * 支付结果事件
 *
 */
public class PayResultEvent extends BaseEvent {

  public int resultCode;
  public String message;
  public String payExtra;

  //result code
  public interface ResultCode {
    int SUCCESS = 0;
    int CANCEL = 1;
    int ERROR = 2;
    int UNKNOWN = 3;
  }
}
