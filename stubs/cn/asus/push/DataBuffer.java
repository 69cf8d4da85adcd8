// Stand-in for the ASUS push client's data buffer (the client is not served): a plain type.
package cn.asus.push;

public class DataBuffer {
}
