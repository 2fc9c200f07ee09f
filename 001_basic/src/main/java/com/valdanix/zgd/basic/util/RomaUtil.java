package com.valdanix.zgd.basic.util;

public class RomaUtil {

	/**
	 * Each if is checked on its own with no else. Any value outside 1 to 10 leaves rnum null.
	 */
	public static String int2roma(int number) {
		 
		String rnum = null;
		
		if(number ==1){
			rnum = "Ⅰ";
		}
		if(number ==2){
			rnum = "Ⅱ";
		}if(number ==3){
			rnum = "Ⅲ";
		}if(number ==4){
			rnum = "Ⅳ";
		}if(number ==5){
			rnum = "Ⅴ";
		}if(number ==6){
			rnum = "Ⅵ";
		}if(number ==7){
			rnum = "Ⅶ";
		}if(number ==8){
			rnum = "Ⅷ";
		}if(number ==9){
			rnum = "Ⅸ";
		}if(number ==10){
			rnum = "Ⅹ";
		}
		return rnum;
		
	}

	/**
	 * ASCII spellings such as "IV" do not match and give null. A null argument throws at the first
	 * equals call.
	 */
	public static Integer roam2int(String rnum) {
		Integer inum = null;
		
		if(rnum.equals("Ⅰ")){
			inum = 1;
		}else if(rnum.equals("Ⅱ")){
			inum = 2;
		}else if(rnum.equals("Ⅲ")){
			inum = 3;
		}else if(rnum.equals("Ⅳ")){
			inum = 4;
		}else if(rnum.equals("Ⅴ")){
			inum = 5;
		}else if(rnum.equals("Ⅵ")){
			inum = 6;
		}else if(rnum.equals("Ⅶ")){
			inum = 7;
		}else if(rnum.equals("Ⅷ")){
			inum = 8;
		}else if(rnum.equals("Ⅸ")){
			inum = 9;
		}else if(rnum.equals("Ⅹ")){
			inum = 10;
		}
		
		return  inum;
	}

	public static String a2r(int number) {
		String rNumber = "";
		// The arrays are parallel and sorted in descending order, and they include the subtractive
		// pairs, so the greedy loop works. For example, 1994 takes M (994 left), CM (94), XC (4),
		// then IV, giving MCMXCIV.
		int[] aArray = new int[] { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
		String[] rArray = new String[] { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
		// Out-of-range input returns the string "-1" rather than throwing.
		if (number < 1 || number > 3999) {
			rNumber = "-1";
		} else {
			for (int i = 0; i < aArray.length; i++) {
				while (number >= aArray[i]) {
					rNumber = rNumber + rArray[i];
					number -= aArray[i];
				}
			}
		}
		return rNumber;
	}

	public static int r2a(String m) {

		// The table is indexed by character code, and unset characters read as 0. An empty string
		// throws at num[0], and any character with code 400 or above throws an index error.
		int[] graph = new int[400];
		//罗马数字存储在数组中，下标为罗马数字对应的ASC值
		graph['I'] = 1;
		graph['V'] = 5;
		graph['X'] = 10;
		graph['L'] = 50;
		graph['C'] = 100;
		graph['D'] = 500;
		graph['M'] = 1000;
		//将输入的字符串存储在char数组中 num
		char [] num =m.toCharArray();
		int sum = graph[num[0]];
		for(int i = 0; i<num.length-1;i++) {
			// 判断前一个和后一个的大小
			if(graph[num[i]]>=graph[num[i+1]]) {
				sum+=graph[num[i+1]];
			}else {
				// The smaller value was already added once, so subtracting it twice and adding the
				// larger one nets larger minus smaller. For "IV": sum starts at 1, then becomes 1
				// + 5 - 2 = 4.
				sum =sum+graph[num[i+1]] - 2*graph[num[i]];
			}
		}
		return sum;
	
	}
}
